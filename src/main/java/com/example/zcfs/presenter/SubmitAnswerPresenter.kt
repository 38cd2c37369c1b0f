/*
 * Submits one answer through SubmitAnswerModelImpl and reports back to a
 * SubmitAnswerContract.View; init must run first to set the view and model, after which load
 * forwards the five values and the result handler to the model.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.impl.SubmitAnswerModelImpl
import com.example.zcfs.model.model.SubmitAnswerLoadModel
import com.example.zcfs.ui.contract.SubmitAnswerContract

class SubmitAnswerPresenter: SubmitAnswerContract.Presenter {
    private var loadModel: SubmitAnswerLoadModel?=null
    private var view: SubmitAnswerContract.View? = null

    fun init(view:  SubmitAnswerContract.View) {
        this.view = view
        loadModel = SubmitAnswerModelImpl()
    }

    /**
     * Arguments reach the model in this same order, after the listener, and a successful reply
     * arrives as a plain String.
     */
    override fun load(exam_id: Int, id: Int, chapter_id: Int, answer: String, type_id: Int) {
        loadModel!!.load(object :OnLoadListener<String>{
            override fun onSuccess(success: String) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }

        },exam_id,id,chapter_id,answer,type_id)
    }

}
