/*
 * Loads a page of live classes filtered by live_status and shows them on a LiveListContract.View
 * together with a total. init sets the view and a LiveListModelImpl and must run before load.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.impl.LiveListModelImpl
import com.example.zcfs.model.model.LiveListLoadModel
import com.example.zcfs.ui.contract.LiveListContract

class LiveListPresenter:LiveListContract.Presenter {

    private var view: LiveListContract.View?=null
    private var loadModel: LiveListLoadModel?=null
    fun init(view: LiveListContract.View){
        this.view=view
        loadModel=LiveListModelImpl()
    }
    override fun load(live_status: Int, page: Int, limit: Int) {
        // OnMultiLoadListener is used so that onSuccess gets the total count next to the
        // ClassDetailBean list. Both go to view.success unchanged.
        loadModel!!.load(object : OnMultiLoadListener<List<ClassDetailBean>>{
            override fun onSuccess(success: List<ClassDetailBean>, total: Int) {
                view!!.success(success,total)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }

        },live_status, page, limit)

    }


}
