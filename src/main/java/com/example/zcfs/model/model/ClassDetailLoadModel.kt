/*
 * Load needs both goods_sn and series_goods_sn and delivers one ClassDetailBean via the listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.presenter.OnLoadListener

interface ClassDetailLoadModel {
    fun load(onLoadListener: OnLoadListener<ClassDetailBean>,goods_sn:String,series_goods_sn:String)
}
