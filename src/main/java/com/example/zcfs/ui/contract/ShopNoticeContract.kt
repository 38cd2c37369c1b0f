package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.ShopNoticeDataBean

interface ShopNoticeContract {

    interface View {
        fun success(data: ShopNoticeDataBean)
        fun error(msg: String)
        fun networkError()
        /**
         * Same showFailed(String) as ShopMessageContract, so a class implementing both shares it.
         */
        fun showFailed(msg: String)
    }

    interface Presenter {
        fun load(page:Int,limit:Int)
    }
}
