package com.example.zcfs.ui.contract

interface PhoneLoginContract {

    interface View {
        fun success(data: String)
        /**
         * phoneLoginError keeps this apart from other contracts' error(String) in one
         * implementing class.
         */
        fun phoneLoginError(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load(mobile: String, area_code: String, code: String,type:Int)
    }
}
