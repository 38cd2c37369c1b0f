package com.example.zcfs.model.model

import com.example.zcfs.presenter.OnLoadListener

interface ApplyWithdrawalLoadModel {
    /**
     * money is passed as a String, and method_type is the only nullable argument.
     */
    fun load(onLoadListener: OnLoadListener<String>,wd_type:Int,money:String,remark:String,method_type:Int?,account:String,account_name:String)
}
