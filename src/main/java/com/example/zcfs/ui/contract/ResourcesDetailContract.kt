/*
 * Pairs a View getting one ClassDetailBean with a Presenter loading by a goods_sn String and an
 * id.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.ClassDetailBean

interface ResourcesDetailContract {

    interface View {
        fun success(data: ClassDetailBean)
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load(goods_sn: String, id: Int)
    }
}
