/*
 * Load takes an order_sn and delivers an OrderDetailBean, as OrderDetailLoadModel does.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.OrderDetailBean
import com.example.zcfs.presenter.OnLoadListener

interface OrderStatusLoadModel {
    fun load(onLoadListener: OnLoadListener<OrderDetailBean>,order_sn:String)
}
