/*
 * Load by a point_type string, page and limit delivers a UserIntegralBean, or error callbacks.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.UserIntegralBean

interface MyIntegralContract {
    interface Presenter {
        fun load(point_type: String, page: Int, limit: Int)
    }

    interface View {
        fun success(data: UserIntegralBean)
        fun error(msg: String)
        fun networkError()
    }
}
