/*
 * Load by goods_sn and id delivers a ClassDetailBean to the view, or an error message or network
 * error.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.ClassDetailBean

interface AnnexDetailContract {
    interface Presenter {
        fun load(goods_sn: String, id: Int)
    }

    interface View {
        fun success(data: ClassDetailBean)
        fun error(msg: String)
        fun networkError()
    }
}
