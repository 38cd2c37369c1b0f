/*
 * Links an AboutUsContract.View to an AboutUsModelImpl: init stores the view and creates the
 * model, and load hands the model a listener that forwards the String result, error message or
 * network failure unchanged to the view.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.impl.AboutUsModelImpl
import com.example.zcfs.model.model.AboutUsLoadModel
import com.example.zcfs.ui.contract.AboutUsContract

class AboutUsPresenter:AboutUsContract.Presenter {
    private var loadModel: AboutUsLoadModel? = null
    private var view: AboutUsContract.View?= null
    fun init(view: AboutUsContract.View){
        this.view = view
        loadModel = AboutUsModelImpl()
    }

    /**
     * Both loadModel and view are non-null asserted, so calling load before init throws a
     * NullPointerException.
     */
    override fun load() {
        loadModel!!.load(object : OnLoadListener<String>{
            override fun onSuccess(success: String) {
                this@AboutUsPresenter.view!!.success(success)
            }

            override fun onError(msg: String) {
                this@AboutUsPresenter.view!!.error(msg)
            }

            override fun networkError() {
               this@AboutUsPresenter.view!!.networkError()
            }
        })
    }


}
