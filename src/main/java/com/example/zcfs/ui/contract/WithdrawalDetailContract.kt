/*
 * Pairs a View getting one WithdrawalDetailBean with a Presenter whose load takes no arguments.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.WithdrawalDetailBean

interface WithdrawalDetailContract {

    interface View {
        fun success(data: WithdrawalDetailBean)
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load()
    }
}
