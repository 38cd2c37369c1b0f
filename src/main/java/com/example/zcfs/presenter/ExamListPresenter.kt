/*
 * Fetches a list of ExamListBean items through a model using a multi-result listener, so on
 * success the view gets both the list and a total count.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.ExamListBean
import com.example.zcfs.model.impl.ExamListModelImpl
import com.example.zcfs.model.model.ExamListLoadModel
import com.example.zcfs.ui.contract.ExamListContract

class ExamListPresenter : ExamListContract.Presenter {

    private var view: ExamListContract.View? = null
    private var loadModel: ExamListLoadModel? = null

    fun init(view: ExamListContract.View) {
        this.view = view
        this.loadModel = ExamListModelImpl()
    }

    /**
     * The four Int arguments go to the model in this order after the listener, unchecked; total
     * comes from the model and is passed on as is, alongside the list.
     */
    override fun load(mode: Int, page: Int, limit: Int, subjectId: Int) {
        loadModel!!.load(object : OnMultiLoadListener<List<ExamListBean>> {
            override fun onSuccess(success: List<ExamListBean>, total: Int) {
                view!!.success(success, total)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        }, mode, page, limit, subjectId)
    }

}
