/*
 * Load takes order_status with page and limit and delivers OrderDetailBean lists via an
 * OnMultiLoadListener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.OrderDetailBean
import com.example.zcfs.presenter.OnMultiLoadListener

interface OrderListLoadModel {
    fun load(onMultiLoadListener: OnMultiLoadListener<List<OrderDetailBean>>,order_status:Int,page:Int,limit:Int)
}
