/*
 * Pairs a View getting a List of WithdrawalTypeBean with a Presenter whose load takes no
 * arguments.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.WithdrawalTypeBean

interface WithdrawalTypeContract {

    interface View {
        fun success(data: List<WithdrawalTypeBean>)
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load()
    }
}
