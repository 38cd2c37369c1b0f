/*
 * Load by goods_sn answered through shareSuccess with string data, shareError or a network error.
 */
package com.example.zcfs.ui.contract

interface BookShareContract {
    interface Presenter {
        fun load(goods_sn: String)
    }

    interface View {
        fun shareSuccess(data: String)
        fun shareError(msg: String)
        fun networkError()
    }
}
