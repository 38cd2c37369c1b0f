/*
 * Loads category course lists with no arguments and relays them to a view. init sets the view and
 * model before load is called, and the listener passes each success list with its Int type value
 * straight to view.success, forwarding errors and network failures as well.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.CateCourseBean
import com.example.zcfs.model.impl.CateCourseModelImpl
import com.example.zcfs.model.model.CateCourseLoadModel
import com.example.zcfs.ui.contract.CateCourseContract

class CateCoursePresenter:CateCourseContract.Presenter {

    private var view:CateCourseContract.View?=null
    private var loadModel: CateCourseLoadModel?=null

    fun init(view:CateCourseContract.View){
        this.view=view
        loadModel = CateCourseModelImpl()
    }

    override fun load() {
        // The Int comes from the model, and this class passes it on without reading it.
        loadModel!!.load(object :OnMultiLoadListener<List<CateCourseBean>>{
            override fun onSuccess(success: List<CateCourseBean>, type: Int) {
                view!!.success(success,type)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        })
    }
}
