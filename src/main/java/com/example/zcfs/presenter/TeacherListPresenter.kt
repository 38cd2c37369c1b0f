/*
 * Pages through teachers via TeacherListModelImpl: init binds the TeacherListContract.View and the
 * model, and load asks the model for one page and passes the list and total to the view.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.TeacherBean
import com.example.zcfs.model.impl.TeacherListModelImpl
import com.example.zcfs.model.model.TeacherListLoadModel
import com.example.zcfs.ui.contract.TeacherListContract

class TeacherListPresenter : TeacherListContract.Presenter {
    private var loadModel: TeacherListLoadModel? = null
    private var view: TeacherListContract.View? = null

    fun init(view: TeacherListContract.View) {
        this.view = view
        loadModel = TeacherListModelImpl()

    }

    override fun load(page: Int, limit: Int) {
        // No id is sent here; page and limit alone go to the model, after the listener.
        loadModel!!.load(object : OnMultiLoadListener<List<TeacherBean>> {
            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun onSuccess(success: List<TeacherBean>, total: Int) {
                view!!.success(success, total)
            }

            override fun networkError() {
                view!!.networkError()
            }
        }, page, limit)
    }
}
