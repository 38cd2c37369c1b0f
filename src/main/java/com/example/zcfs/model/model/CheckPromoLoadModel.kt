/*
 * Load sends goods_sn, coupon_code and the is_check Int, and a GoodsOrderBean comes back through
 * the listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.GoodsOrderBean
import com.example.zcfs.presenter.OnLoadListener

interface CheckPromoLoadModel {
    fun load(onLoadListener: OnLoadListener<GoodsOrderBean>,goods_sn:String,coupon_code:String,is_check:Int)
}
