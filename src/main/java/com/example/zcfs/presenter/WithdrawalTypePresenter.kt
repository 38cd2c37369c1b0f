/*
 * Loads the list of withdrawal types from a model and forwards it, an error message or a network
 * failure to the view. init must precede load.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.WithdrawalTypeBean
import com.example.zcfs.model.impl.WithdrawalTypeModelImpl
import com.example.zcfs.model.model.WithdrawalTypeLoadModel
import com.example.zcfs.ui.contract.WithdrawalTypeContract

class WithdrawalTypePresenter : WithdrawalTypeContract.Presenter {

    private var view: WithdrawalTypeContract.View?=null
    private var loadModel: WithdrawalTypeLoadModel?=null

    fun init(view: WithdrawalTypeContract.View){
        this.view = view
        this.loadModel = WithdrawalTypeModelImpl()
    }

    override fun load() {
        // Success delivers the whole List<WithdrawalTypeBean> as received, with no filtering or
        // sorting, so an empty list reaches view.success unchanged.
        loadModel!!.load(object : OnLoadListener<List<WithdrawalTypeBean>>{
            override fun onSuccess(success: List<WithdrawalTypeBean>) {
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
