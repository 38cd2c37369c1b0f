package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.UserDataBean

interface UserCenterContract {

    interface View {
        fun success(data: UserDataBean)
        fun error(msg: String)
        fun networkError()
        /**
         * showFailed sits alongside error; both take a non-null message.
         */
        fun showFailed(msg: String)
    }

    interface Presenter {
        fun load()
    }
}
