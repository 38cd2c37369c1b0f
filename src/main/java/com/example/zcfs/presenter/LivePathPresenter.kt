/*
 * Looks up a LivePathBean for one goods_sn and live_id and passes it to a LivePathContract.View.
 * Both the view and the LivePathModelImpl come from init, so load must follow it.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.LivePathBean
import com.example.zcfs.model.impl.LivePathModelImpl
import com.example.zcfs.model.model.LivePathLoadModel
import com.example.zcfs.ui.contract.LivePathContract

class LivePathPresenter:LivePathContract.Presenter {

    private var view: LivePathContract.View?=null
    private var loadModel: LivePathLoadModel?=null
    fun init(view: LivePathContract.View)
    {
        this.view=view
        loadModel=LivePathModelImpl()

    }
    override fun load(goods_sn: String, live_id: Int) {
        // goods_sn and live_id follow the listener, in that order. Each callback forwards to the
        // view method of the same name.
        loadModel!!.load(object : OnLoadListener<LivePathBean>{
            override fun onSuccess(success: LivePathBean) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }

        },goods_sn,live_id)
    }

}
