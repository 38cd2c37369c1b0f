/*
 * Load takes one order_sn String and reports a String through the listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.presenter.OnLoadListener

interface OrderCloseLoadModel {
    fun load(onLoadListener: OnLoadListener<String>,order_sn:String)
}
