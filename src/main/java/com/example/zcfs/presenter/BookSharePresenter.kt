/*
 * Requests a string result for one goods_sn through the share model and relays it to a view. init
 * sets the view and model, and load hands the model a listener that sends success to shareSuccess,
 * errors to shareError and network failures to networkError.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.impl.BookShareModelImpl
import com.example.zcfs.model.model.BookShareLoadModel
import com.example.zcfs.ui.contract.BookShareContract

/**
 * 图书分享Presenter

 */
class BookSharePresenter:BookShareContract.Presenter {

    private var view: BookShareContract.View?=null
    private var loadModel: BookShareLoadModel?=null

    fun init(view:BookShareContract.View){
        this.view=view
        loadModel = BookShareModelImpl()
    }

    override fun load(goods_sn: String) {
        // init must run first, because loadModel stays null until then.
        loadModel!!.load(object :OnLoadListener<String>{
            override fun onSuccess(success: String) {
                view!!.shareSuccess(success)
            }

            override fun onError(msg: String) {
                view!!.shareError(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        },goods_sn)
    }
}
