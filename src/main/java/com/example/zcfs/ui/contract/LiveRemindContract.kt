/*
 * Load by goods_sn answered through remindSuccess with string data, error or networkError.
 */
package com.example.zcfs.ui.contract

interface LiveRemindContract {
    interface Presenter {
        fun load(goods_sn: String)
    }

    interface View {
        fun remindSuccess(data: String)
        fun error(msg: String)
        fun networkError()
    }
}
