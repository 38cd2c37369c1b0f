/*
 * Requests a string from a model with no arguments and passes it to the view's geetSuccess, while
 * errors and network failures go to error and networkError.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.impl.GeetestModelImpl
import com.example.zcfs.model.model.GeetestLoadModel
import com.example.zcfs.ui.contract.GeetestContract

class GeetestPresenter : GeetestContract.Presenter {

    private var view: GeetestContract.View? = null
    private var loadModel: GeetestLoadModel? = null

    /**
     * Sets the view and a new GeetestModelImpl; load depends on both being set first.
     */
    fun init(view: GeetestContract.View) {
        this.view = view
        this.loadModel = GeetestModelImpl()
    }

    override fun load() {
        loadModel!!.load(object : OnLoadListener<String> {
            override fun onSuccess(success: String) {
                view!!.geetSuccess(success)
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
