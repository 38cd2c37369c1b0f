/*
 * Load takes followIds as one String, not a list, and reports a String result.
 */
package com.example.zcfs.model.model

import com.example.zcfs.presenter.OnLoadListener

interface DeleteFollowLoadModel {
    fun load(onLoadListener: OnLoadListener<String>,followIds:String)
}
