/*
 * Load takes one Int id and reports a String through the listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.presenter.OnLoadListener

interface ClearRecordLoadModel {
    fun load(onLoadListener: OnLoadListener<String>,id:Int)
}
