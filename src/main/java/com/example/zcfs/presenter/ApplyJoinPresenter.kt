/*
 * Links an ApplyJoinContract.View to an ApplyJoinModelImpl: init stores the view and creates the
 * model, and load starts a parameterless request whose String result, error or network failure is
 * relayed to the view unchanged.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.impl.ApplyJoinModelImpl
import com.example.zcfs.model.model.ApplyJoinLoadModel
import com.example.zcfs.ui.contract.ApplyJoinContract

class ApplyJoinPresenter:ApplyJoinContract.Presenter {
    private var loadModel: ApplyJoinLoadModel?= null
    private var view: ApplyJoinContract.View?= null
    fun init(view: ApplyJoinContract.View){
        this.view = view
        loadModel = ApplyJoinModelImpl()
    }

    /**
     * Needs init first, because loadModel and view are dereferenced with non-null assertions.
     */
    override fun load() {
        loadModel!!.load(object : OnLoadListener<String>{
            override fun onSuccess(success: String) {
                this@ApplyJoinPresenter.view!!.success(success)
            }

            override fun onError(msg: String) {
                this@ApplyJoinPresenter.view!!.error(msg)
            }

            override fun networkError() {
                this@ApplyJoinPresenter.view!!.networkError()
            }
        })
    }
}
