/*
 * Load by goods_sn answered through applySuccess with string data, applyError or networkError.
 */
package com.example.zcfs.ui.contract

interface LiveFreeApplyContract {
    interface Presenter {
        fun load(goods_sn: String)
    }

    interface View {
        fun applySuccess(data: String)
        fun applyError(msg: String)
        fun networkError()
    }
}
