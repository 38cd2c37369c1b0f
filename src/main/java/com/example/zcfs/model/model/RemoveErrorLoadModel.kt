/*
 * Load takes one question_id and reports a String back via the listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.presenter.OnLoadListener

interface RemoveErrorLoadModel {
    fun load(onLoadListener: OnLoadListener<String>,question_id:Int)
}
