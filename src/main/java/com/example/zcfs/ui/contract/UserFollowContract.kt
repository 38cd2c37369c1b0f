package com.example.zcfs.ui.contract

interface UserFollowContract {

    interface View {
        fun followSuccess(data: String)
        /**
         * followError keeps this apart from other contracts' error(String).
         */
        fun followError(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load(type:String,item_id: Int,goods_sn:String)
    }
}
