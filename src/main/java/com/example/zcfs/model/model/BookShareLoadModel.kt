/*
 * Load takes a goods_sn and returns its String outcome via the listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.presenter.OnLoadListener

interface BookShareLoadModel {
    fun load(onLoadListener: OnLoadListener<String>, goods_sn:String)
}
