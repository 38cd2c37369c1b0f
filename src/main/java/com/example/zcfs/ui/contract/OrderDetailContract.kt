package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.OrderDetailBean

interface OrderDetailContract {

    interface View {
        fun success(data: OrderDetailBean)
        /**
         * msg may be empty, so a view must not assume there is text to show.
         */
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load(order_sn: String)
    }
}
