/*
 * Runs the live remind request for one goods_sn through a LiveRemindModelImpl and reports back to
 * a LiveRemindContract.View, which init must set first.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.impl.LiveRemindModelImpl
import com.example.zcfs.model.model.LiveRemindLoadModel
import com.example.zcfs.ui.contract.LiveRemindContract

class LiveRemindPresenter :LiveRemindContract.Presenter {

    private var view: LiveRemindContract.View?=null
    private var loadModel: LiveRemindLoadModel?=null
    fun init(view: LiveRemindContract.View){
        this.view=view
        loadModel=LiveRemindModelImpl()
    }

    override fun load(goods_sn: String) {
        // The String result goes to remindSuccess, while errors use the plain error method and
        // network failure uses networkError.
        loadModel!!.load(object : OnLoadListener<String>{
            override fun onSuccess(success: String) {
                view!!.remindSuccess(success)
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
