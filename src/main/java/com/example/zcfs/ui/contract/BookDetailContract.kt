/*
 * Load by goods_sn delivers a ClassDetailBean, an error message or a network error to the view.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.ClassDetailBean

interface BookDetailContract {
    interface Presenter {
        fun load(goods_sn: String)
    }

    interface View {
        fun success(data: ClassDetailBean)
        fun error(msg: String)
        fun networkError()
    }
}
