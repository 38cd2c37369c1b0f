/*
 * Requests withdrawal details from a model, with no parameters, and routes the
 * WithdrawalDetailBean, an error message or a network failure to the view.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.WithdrawalDetailBean
import com.example.zcfs.model.impl.WithdrawalDetailModelImpl
import com.example.zcfs.model.model.WithdrawalDetailLoadModel
import com.example.zcfs.ui.contract.WithdrawalDetailContract

class WithdrawalDetailPresenter : WithdrawalDetailContract.Presenter {

    private var view: WithdrawalDetailContract.View?=null
    private var loadModel: WithdrawalDetailLoadModel?=null

    fun init(view: WithdrawalDetailContract.View){
        this.view = view
        this.loadModel = WithdrawalDetailModelImpl()
    }

    /**
     * The listener reads the view field when a callback fires, not when load is called. A null
     * view at that point makes the !! throw.
     */
    override fun load() {
        loadModel!!.load(object : OnLoadListener<WithdrawalDetailBean>{
            override fun onSuccess(success: WithdrawalDetailBean) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }

        })
    }
}
