/*
 * Loads a page of practice questions as a QuestionListBean: init wires the view and
 * PracticeQuestionModelImpl, and load forwards the six parameters to the model, relaying success,
 * error or network failure to the view.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.QuestionListBean
import com.example.zcfs.model.impl.PracticeQuestionModelImpl
import com.example.zcfs.model.model.PracticeQuestionLoadModel
import com.example.zcfs.ui.contract.PracticeQuestionContract

class PracticeQuestionPresenter : PracticeQuestionContract.Presenter {

    private var loadModel: PracticeQuestionLoadModel? = null
    private var view: PracticeQuestionContract.View? = null

    fun init(view: PracticeQuestionContract.View) {
        this.view = view
        loadModel = PracticeQuestionModelImpl()
    }

    override fun load(id: Int, type_id: Int, cate: Int, page: Int, limit: Int, subjectId: Int) {
        // subjectId goes last here, matching the order of the parameter list, so callers must keep
        // id, type_id, cate, page, limit and subjectId in that sequence.
        loadModel!!.load(object : OnLoadListener<QuestionListBean>{
            override fun onSuccess(success: QuestionListBean) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }

        }, id, type_id, cate, page, limit, subjectId)
    }
}
