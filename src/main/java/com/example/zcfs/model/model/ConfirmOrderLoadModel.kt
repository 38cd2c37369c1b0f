/*
 * Load combines goods_sn, pay_type, coupon_code and is_check into one call whose OrderBean result
 * reaches the listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.OrderBean
import com.example.zcfs.presenter.OnLoadListener

interface ConfirmOrderLoadModel {
    fun load(onLoadListener: OnLoadListener<OrderBean>,goods_sn:String,pay_type:Int,coupon_code:String,is_check:Int)
}
