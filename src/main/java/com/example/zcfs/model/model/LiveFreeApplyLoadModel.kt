/*
 * Load takes a goods_sn and reports a String via the listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.presenter.OnLoadListener

interface LiveFreeApplyLoadModel {
    fun load(onLoadListener: OnLoadListener<String>,goods_sn:String)
}
