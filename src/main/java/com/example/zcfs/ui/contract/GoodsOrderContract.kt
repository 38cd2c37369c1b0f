/*
 * Load by goods_sn delivers a GoodsOrderBean to the view, or an error message or network error.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.GoodsOrderBean

interface GoodsOrderContract {
    interface Presenter {
        fun load(goods_sn: String)
    }

    interface View {
        fun success(data: GoodsOrderBean)
        fun error(msg: String)
        fun networkError()
    }
}
