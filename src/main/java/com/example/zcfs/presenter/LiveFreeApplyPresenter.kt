/*
 * Runs the free live apply request for one goods_sn through a LiveFreeApplyModelImpl and reports
 * the outcome to a LiveFreeApplyContract.View. init must be called first to set the view and the
 * model.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.impl.LiveFreeApplyModelImpl
import com.example.zcfs.model.model.LiveFreeApplyLoadModel
import com.example.zcfs.ui.contract.LiveFreeApplyContract

class LiveFreeApplyPresenter:LiveFreeApplyContract.Presenter {

    private var view: LiveFreeApplyContract.View?=null
    private var loadModel: LiveFreeApplyLoadModel?=null
    fun init(view: LiveFreeApplyContract.View){
        this.view=view
        loadModel=LiveFreeApplyModelImpl()
    }

    override fun load(goods_sn: String) {
        // The model answers with a plain String. Success goes to applySuccess and errors go to
        // applyError, while network failure uses the shared networkError.
        loadModel!!.load(object : OnLoadListener<String>{
            override fun onSuccess(success: String) {
                view!!.applySuccess(success)
            }

            override fun onError(msg: String) {
                view!!.applyError(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }


        },goods_sn)
    }

}
