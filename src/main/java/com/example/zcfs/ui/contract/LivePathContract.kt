/*
 * Load by goods_sn and live_id delivers a LivePathBean, or an error message or network error.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.LivePathBean

interface LivePathContract {
    interface Presenter {
        fun load(goods_sn: String, live_id: Int)
    }

    interface View {
        fun success(data: LivePathBean)
        fun error(msg: String)
        fun networkError()
    }
}
