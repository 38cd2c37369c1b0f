/*
 * Pairs a View whose statusSuccess gets one OrderDetailBean with a Presenter loading by an
 * order_sn String.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.OrderDetailBean

interface OrderStatusContract {

    interface View {
        fun statusSuccess(data: OrderDetailBean)
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load(order_sn: String)
    }
}
