/*
 * Connects a question-detail view to its load model: init stores the view and builds a
 * QuestionDetailModelImpl, and load asks that model for a QuestionBean and hands each outcome to
 * the view.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.QuestionBean
import com.example.zcfs.model.impl.QuestionDetailModelImpl
import com.example.zcfs.model.model.QuestionDetailLoadModel
import com.example.zcfs.ui.contract.QuestionDetailContract

class QuestionDetailPresenter : QuestionDetailContract.Presenter {
    private var view: QuestionDetailContract.View? = null
    private var loadModel:QuestionDetailLoadModel? = null

     fun init(view :QuestionDetailContract.View){
        this.view = view
        loadModel= QuestionDetailModelImpl()
    }

    /**
     * Must follow init, or loadModel!! throws a NullPointerException; id and chapter_id go to the
     * model after the listener, in that order.
     */
    override fun load(id :Int,chapter_id :Int) {
        loadModel!!.load(object :OnLoadListener<QuestionBean>{
            override fun onSuccess(success : QuestionBean) {
                view!!.success(success)
            }
            override fun onError(msg: String) {
                view!!.error(msg)
            }
            override fun networkError() {
                view!!.networkError()
            }
        },id,chapter_id)
    }
}
