/*
 * Pairs a View getting PaymentDetailListBean lists plus a total with a Presenter loading by a type
 * String, page and limit.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.PaymentDetailListBean

interface PaymentDetailContract {

    interface View {
        fun success(data: List<PaymentDetailListBean>,total: Int)
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load(type:String,page: Int,limit: Int)
    }
}
