/*
 * Loads the CourseScheduleBean list for one goods_sn through a LiveScheduleModelImpl and passes it
 * to a LiveScheduleContract.View. init supplies the view and the model and must run before load.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.CourseScheduleBean
import com.example.zcfs.model.impl.LiveScheduleModelImpl
import com.example.zcfs.model.model.LiveScheduleLoadModel
import com.example.zcfs.ui.contract.LiveScheduleContract

class LiveSchedulePresenter:LiveScheduleContract.Presenter {

    private var view: LiveScheduleContract.View?=null
    private var loadModel: LiveScheduleLoadModel?=null

    fun init(view: LiveScheduleContract.View){
        this.view=view
        loadModel=LiveScheduleModelImpl()
    }

    override fun load(goods_sn: String) {
        // The list is forwarded as received. Error messages and network failures go to their own
        // view methods.
        loadModel!!.load(object : OnLoadListener<List<CourseScheduleBean>>{
            override fun onSuccess(success: List<CourseScheduleBean>) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }

        },goods_sn)
    }

}
