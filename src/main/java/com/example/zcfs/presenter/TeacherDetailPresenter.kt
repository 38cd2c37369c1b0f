/*
 * Loads a single TeacherBean by id through TeacherDetailModelImpl and reports it to a
 * TeacherDetailContract.View; init must run before load, or the !! dereferences throw
 * NullPointerException.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.TeacherBean
import com.example.zcfs.model.impl.TeacherDetailModelImpl
import com.example.zcfs.model.model.TeacherDetailLoadModel
import com.example.zcfs.ui.contract.TeacherDetailContract

class TeacherDetailPresenter:TeacherDetailContract.Presenter {
    private var loadModel: TeacherDetailLoadModel? = null
    private var view: TeacherDetailContract.View?=null

    fun init(view: TeacherDetailContract.View) {
        this.view = view
        loadModel = TeacherDetailModelImpl()

    }

    override fun load(id: Int) {
        // Failures stay split: onError passes a message to view.error, while networkError reaches
        // the view as a bare call with no text.
        loadModel!!.load(object : OnLoadListener<TeacherBean> {
            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun onSuccess(success: TeacherBean) {
                view!!.success(success)
            }

            override fun networkError() {
                view!!.networkError()
            }
        },id)
    }
}
