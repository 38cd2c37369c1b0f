/*
 * Load by an order_sn string answered with string data, an error message or a network error.
 */
package com.example.zcfs.ui.contract

/**
 * @Description:订单关闭
 */
interface OrderCloseContract {
    interface Presenter {
        fun load(order_sn: String)
    }

    interface View {
        fun success(data: String)
        fun error(msg: String)
        fun networkError()
    }
}
