/*
 * Loads paged study records for its view: load passes page, limit and goods_type to a
 * StudyRecordModelImpl set up in init, and forwards the StudyRecordBean, an error message or a
 * network failure to the view.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.StudyRecordBean
import com.example.zcfs.model.impl.StudyRecordModelImpl
import com.example.zcfs.model.model.StudyRecordLoadModel
import com.example.zcfs.ui.contract.StudyRecordContract

class StudyRecordPresenter : StudyRecordContract.Presenter {
    private var view: StudyRecordContract.View? = null
    private var loadModel:StudyRecordLoadModel? = null

     fun init(view :StudyRecordContract.View){
        this.view = view
        loadModel= StudyRecordModelImpl()
    }

    /**
     * The three arguments reach the model after the listener, in the order page, limit,
     * goods_type; init must have run first.
     */
    override fun load(page :Int,limit :Int,goods_type:Int) {
        loadModel!!.load(object :OnLoadListener<StudyRecordBean>{
            override fun onSuccess(success : StudyRecordBean) {
                view!!.success(success)
            }
            override fun onError(msg: String) {
                view!!.error(msg)
            }
            override fun networkError() {
                view!!.networkError()
            }
        },page,limit,goods_type)
    }
}
