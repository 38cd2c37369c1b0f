package com.example.zcfs.ui.contract

interface ApplyWithdrawalContract {
    interface Presenter {
        /**
         * method_type is the only nullable argument, and money travels as a String.
         */
        fun load(wd_type: Int, money: String, remark: String, method_type: Int?, account: String, account_name: String)
    }

    interface View {
        fun success(data: String)
        fun error(msg: String)
        fun networkError()
    }
}
