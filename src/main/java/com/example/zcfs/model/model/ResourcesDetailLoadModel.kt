/*
 * Load takes goods_sn and an Int id, the same inputs and ClassDetailBean result as
 * AnnexDetailLoadModel.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.presenter.OnLoadListener

interface ResourcesDetailLoadModel {
    fun load(onLoadListener: OnLoadListener<ClassDetailBean>,goods_sn:String,id:Int)
}
