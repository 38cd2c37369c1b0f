/*
 * Load takes goods_sn, coupon_code and is_check; checkSuccess carries a GoodsOrderBean, with
 * checkError and networkError for failures.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.GoodsOrderBean

interface CheckPromoContract {
    interface Presenter {
        fun load(goods_sn: String, coupon_code: String, is_check: Int)
    }

    interface View {
        fun checkSuccess(data: GoodsOrderBean)
        fun checkError(msg: String)
        fun networkError()
    }
}
