/*
 * Links an ApplyWithdrawalContract.View to an ApplyWithdrawalModelImpl: init stores the view and
 * builds the model, and load forwards the withdrawal fields with a listener that relays success,
 * error or network failure to the view.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.impl.ApplyWithdrawalModelImpl
import com.example.zcfs.model.model.ApplyWithdrawalLoadModel
import com.example.zcfs.ui.contract.ApplyWithdrawalContract

class ApplyWithdrawalPresenter:ApplyWithdrawalContract.Presenter {
    private var loadModel: ApplyWithdrawalLoadModel? = null
    private var view: ApplyWithdrawalContract.View?= null
    fun init(view: ApplyWithdrawalContract.View){
        this.view = view
        loadModel = ApplyWithdrawalModelImpl()
    }

    /**
     * The nullable remark, method_type, account and account_name are passed on exactly as
     * received, with no defaults filled in here, so any null handling lies with the model. Call
     * init before this.
     */
    override fun load(wd_type: Int, money: String, remark: String?,method_type:Int?,account:String?,account_name:String?) {
        loadModel!!.load(object : OnLoadListener<String>{
            override fun onSuccess(success: String) {
                this@ApplyWithdrawalPresenter.view!!.success(success)
            }

            override fun onError(msg: String) {
               this@ApplyWithdrawalPresenter.view!!.error(msg)
            }

            override fun networkError() {
                this@ApplyWithdrawalPresenter.view!!.networkError()
            }
        },wd_type, money, remark,method_type,account,account_name)
    }


}
