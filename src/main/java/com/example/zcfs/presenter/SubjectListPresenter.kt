/*
 * Relays subject list loading for a bank: init keeps the view and creates a SubjectListModelImpl,
 * and load passes bank_id to that model with a callback forwarding the outcome to the view's
 * success, error or networkError.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.SubjectListBean
import com.example.zcfs.model.impl.SubjectListModelImpl
import com.example.zcfs.model.model.SubjectListLoadModel
import com.example.zcfs.ui.contract.SubjectListContract

class SubjectListPresenter:SubjectListContract.Presenter {
    private var loadModel:SubjectListLoadModel?=null
    private var view:SubjectListContract.View?=null

    fun init(view: SubjectListContract.View) {
        this.view=view
        loadModel=SubjectListModelImpl()
    }

    /**
     * Requires a prior init call, since both loadModel and view are dereferenced with !!.
     */
    override fun load(bank_id: Int) {
        loadModel!!.load(object :OnLoadListener<SubjectListBean>{
            override fun onSuccess(success: SubjectListBean) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        },bank_id)
    }
}
