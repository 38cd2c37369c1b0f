/*
 * Loads a QuestionListBean for an integer id through a model and reports success, error message or
 * network failure to the view.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.QuestionListBean
import com.example.zcfs.model.impl.ExamDetailModelImpl
import com.example.zcfs.model.model.ExamDetailLoadModel
import com.example.zcfs.ui.contract.ExamDetailContract

class ExamDetailPresenter : ExamDetailContract.Presenter {

    private var view: ExamDetailContract.View? = null
    private var loadModel: ExamDetailLoadModel? = null

    /**
     * Must be called before load: it supplies the view and a new ExamDetailModelImpl, both of
     * which load dereferences with !!.
     */
    fun init(view: ExamDetailContract.View) {
        this.view = view
        this.loadModel = ExamDetailModelImpl()
    }

    /**
     * The id is forwarded unchanged, after the listener, with no range check here.
     */
    override fun load(id: Int) {
        loadModel!!.load(object : OnLoadListener<QuestionListBean> {
            override fun onSuccess(success: QuestionListBean) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        }, id)
    }

}
