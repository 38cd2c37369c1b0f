/*
 * Fetches a paged class list for the given id via TeacherClassModelImpl and hands each page plus a
 * total count to a TeacherClassContract.View, which init sets along with the model.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.impl.TeacherClassModelImpl
import com.example.zcfs.model.model.TeacherClassLoadModel
import com.example.zcfs.ui.contract.TeacherClassContract

class TeacherClassPresenter:TeacherClassContract.Presenter {
    private var loadModel: TeacherClassLoadModel?=null
    private var view: TeacherClassContract.View?=null

    fun init(view: TeacherClassContract.View) {
        this.view=view
        this.loadModel = TeacherClassModelImpl()
    }

    override fun load(id: Int, page: Int, limit: Int) {
        // Uses OnMultiLoadListener, whose onSuccess carries total alongside the list, and both
        // reach view.success together; page and limit go to the model unchanged.
        loadModel!!.load(object : OnMultiLoadListener<List<ClassDetailBean>> {
            override fun onSuccess(success: List<ClassDetailBean>, total: Int) {
                view!!.success(success, total)
            }
            override fun onError(msg: String) {
                view!!.error(msg)
            }
            override fun networkError() {
                view!!.networkError()
            }

        },id, page, limit)
    }
}
