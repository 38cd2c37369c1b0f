/*
 * Deletes a record by id and reports the outcome to a view. init sets the view and model, and load
 * gives the model the id and a listener that sends a success string to clearSuccess, errors to
 * error and network failures to networkError.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.impl.ClearRecordModelImpl
import com.example.zcfs.model.model.ClearRecordLoadModel
import com.example.zcfs.ui.contract.ClearRecordContract

/**
 * 删除记录的Presenter层

 */
class ClearRecordPresenter:ClearRecordContract.Presenter {

    private var view: ClearRecordContract.View?=null
    private var loadModel: ClearRecordLoadModel?=null

    fun init(view:ClearRecordContract.View){
        this.view=view
        loadModel = ClearRecordModelImpl()
    }

    override fun load(id: Int) {
        loadModel!!.load(object :OnLoadListener<String>{
            override fun onSuccess(success: String) {
                view!!.clearSuccess(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        },id)
    }
}
