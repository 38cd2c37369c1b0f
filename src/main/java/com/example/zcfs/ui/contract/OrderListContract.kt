/*
 * Pairs a View that gets OrderDetailBean lists plus a total with a Presenter loading by
 * order_status, page and limit.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.OrderDetailBean

interface OrderListContract {

    interface View {
        fun success(data: List<OrderDetailBean>,total:Int)
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load(order_status: Int,page:Int,limit:Int)
    }
}
