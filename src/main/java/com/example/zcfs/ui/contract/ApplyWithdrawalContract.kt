package com.example.zcfs.ui.contract

interface ApplyWithdrawalContract {
    interface Presenter {
        /**
         * remark, method_type, account and account_name may be null, and money travels as a String.
         */
        fun load(wd_type: Int, money: String, remark: String?, method_type: Int?, account: String?, account_name: String?)
    }

    interface View {
        fun success(data: String)
        fun error(msg: String)
        fun networkError()
    }
}
