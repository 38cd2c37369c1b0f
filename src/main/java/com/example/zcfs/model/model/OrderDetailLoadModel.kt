/*
 * Load maps an order_sn to an OrderDetailBean; OrderStatusLoadModel has the same signature.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.OrderDetailBean
import com.example.zcfs.presenter.OnLoadListener

interface OrderDetailLoadModel {
    fun load(onLoadListener: OnLoadListener<OrderDetailBean>,order_sn:String)
}
