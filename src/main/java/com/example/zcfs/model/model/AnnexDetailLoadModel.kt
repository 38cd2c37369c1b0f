/*
 * Load is keyed by goods_sn plus an Int id and yields a ClassDetailBean to the listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.presenter.OnLoadListener

interface AnnexDetailLoadModel {
    fun load(onLoadListener: OnLoadListener<ClassDetailBean>,goods_sn:String,id:Int)
}
