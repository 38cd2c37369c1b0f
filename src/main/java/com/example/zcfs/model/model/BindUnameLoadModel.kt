/*
 * Load takes a single uname and reports a String back via the listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.presenter.OnLoadListener

interface BindUnameLoadModel {
    fun load(onLoadListener: OnLoadListener<String>,uname:String)
}
