/*
 * Fetches course schedule entries for a given live_time through a model and hands the list, an
 * error message or a network failure to the view.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.CourseScheduleBean
import com.example.zcfs.model.impl.UserLiveListModelImpl
import com.example.zcfs.model.model.UserLiveListLoadModel
import com.example.zcfs.ui.contract.UserLiveListContract

class UserLiveListPresenter : UserLiveListContract.Presenter {

    private var view: UserLiveListContract.View?=null
    private var loadModel: UserLiveListLoadModel?=null

    fun init(view: UserLiveListContract.View){
        this.view = view
        this.loadModel = UserLiveListModelImpl()
    }

    /**
     * init must come first, since load uses both the view and the model it sets.
     */
    override fun load(live_time: String) {
        // Each callback forwards its argument untouched, so an empty list goes to view.success
        // like any other.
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

        },live_time)
    }
}
