/*
 * Submits a finished exam via SubmitExamModelImpl and shows the outcome on a
 * SubmitExamContract.View, which init supplies before load may run.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.ExamResultBean
import com.example.zcfs.model.impl.SubmitExamModelImpl
import com.example.zcfs.model.model.SubmitExamLoadModel
import com.example.zcfs.ui.contract.SubmitExamContract

class SubmitExamPresenter: SubmitExamContract.Presenter {
    private var loadModel: SubmitExamLoadModel? = null
    private var view: SubmitExamContract.View? = null

    fun init(view: SubmitExamContract.View) {
        this.view = view
        loadModel = SubmitExamModelImpl()
    }

    /**
     * use_time travels with id and exam_id to the model unchanged; no unit conversion happens
     * here.
     */
    override fun load(id: Int, exam_id: Int, use_time: Int) {
        loadModel!!.load(object :OnLoadListener<ExamResultBean>{
            // An ExamResultBean goes to examSuccess rather than a generic success method.
            override fun onSuccess(success: ExamResultBean) {
                view!!.examSuccess(success)

            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        },id,exam_id,use_time)
    }

}
