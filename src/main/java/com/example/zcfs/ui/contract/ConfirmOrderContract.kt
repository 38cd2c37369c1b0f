/*
 * Load sends goods_sn, pay_type, coupon_code and is_check; success delivers an OrderBean, else an
 * error or network error.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.OrderBean

interface ConfirmOrderContract {
    interface Presenter {
        fun load(goods_sn: String, pay_type: Int, coupon_code: String, is_check: Int)
    }

    interface View {
        fun success(data: OrderBean)
        fun error(msg: String)
        fun networkError()
    }
}
