/*
 * Asks a model for a QuestionListBean, given a limit and a subject id, and forwards it to the
 * view's errorListSuccess, unlike most presenters here, which call success.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.QuestionListBean
import com.example.zcfs.model.impl.ErrorListModelImpl
import com.example.zcfs.model.model.ErrorListLoadModel
import com.example.zcfs.ui.contract.ErrorListContract

class ErrorListPresenter : ErrorListContract.Presenter {

    private var view: ErrorListContract.View? = null
    private var loadModel: ErrorListLoadModel? = null

    fun init(view: ErrorListContract.View) {
        this.view = view
        this.loadModel = ErrorListModelImpl()
    }

    /**
     * Arguments reach the model in the same order, limit then subject_id, after the listener;
     * errors and network failures still go to the view's shared error and networkError methods.
     */
    override fun load(limit: Int, subject_id: Int) {
        loadModel!!.load(object : OnLoadListener<QuestionListBean> {
            override fun onSuccess(success: QuestionListBean) {
                view!!.errorListSuccess(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        }, limit, subject_id)
    }

}
