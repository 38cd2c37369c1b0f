package com.example.zcfs.model.model

import com.example.zcfs.presenter.OnLoadListener

interface ApplyWithdrawalLoadModel {
    /**
     * money is passed as a String; remark, method_type, account and account_name may be null.
     */
    fun load(onLoadListener: OnLoadListener<String>,wd_type:Int,money:String,remark:String?,method_type:Int?,account:String?,account_name:String?)
}
