/*
 * Load needs both goods_sn and live_id and returns a LivePathBean through the listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.LivePathBean
import com.example.zcfs.presenter.OnLoadListener

interface LivePathLoadModel {
    fun load(onLoadListener: OnLoadListener<LivePathBean>,goods_sn:String, live_id:Int)
}
