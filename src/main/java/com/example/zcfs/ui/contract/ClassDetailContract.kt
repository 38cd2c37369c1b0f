/*
 * Load by goods_sn and series_goods_sn yields a ClassDetailBean; failures split into error,
 * showFailed and networkError callbacks.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.ClassDetailBean

interface ClassDetailContract {
    interface Presenter {
        fun load(goods_sn: String, series_goods_sn: String)
    }

    interface View {
        fun success(data: ClassDetailBean)
        fun error(msg: String)
        fun showFailed(msg: String)
        fun networkError()
    }
}
