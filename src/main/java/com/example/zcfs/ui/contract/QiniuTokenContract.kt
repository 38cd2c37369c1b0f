package com.example.zcfs.ui.contract

interface QiniuTokenContract {

    interface View {
        /**
         * qiniuSuccess and qiniuError keep these apart from other contracts' success(String) and
         * error(String).
         */
        fun qiniuSuccess(data: String)
        fun qiniuError(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load()
    }
}
