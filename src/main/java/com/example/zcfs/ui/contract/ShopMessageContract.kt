package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.ShopMessageDataBean

interface ShopMessageContract {

    interface View {
        fun success(data: ShopMessageDataBean)
        fun error(msg: String)
        fun networkError()
        /**
         * showFailed is a separate callback from error and networkError.
         */
        fun showFailed(msg: String)
    }

    interface Presenter {
        fun load(page:Int,limit:Int)
    }
}
