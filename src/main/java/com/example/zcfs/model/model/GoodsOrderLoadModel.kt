/*
 * Load maps a goods_sn to a GoodsOrderBean, the same type CheckPromoLoadModel delivers.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.GoodsOrderBean
import com.example.zcfs.presenter.OnLoadListener

interface GoodsOrderLoadModel {
    fun load(onLoadListener: OnLoadListener<GoodsOrderBean>,goods_sn:String)
}
