/*
 * Submits a phone login with mobile, area_code, code and type through PhoneLoginModelImpl and
 * relays the outcome to the view; init must be called first to set both the view and the model.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.impl.PhoneLoginModelImpl
import com.example.zcfs.model.model.PhoneLoginLoadModel
import com.example.zcfs.ui.contract.PhoneLoginContract

class PhoneLoginPresenter : PhoneLoginContract.Presenter {

    private var loadModel: PhoneLoginLoadModel? = null
    private var view: PhoneLoginContract.View? = null

    fun init(view: PhoneLoginContract.View) {
        this.view = view
        loadModel = PhoneLoginModelImpl()
    }

    override fun load(mobile: String, area_code: String, code: String, type: Int) {
        loadModel!!.load(object : OnLoadListener<String> {
            override fun onSuccess(success: String) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                // Model errors go to phoneLoginError, not a generic error method, while
                // connectivity failures use networkError.
                view!!.phoneLoginError(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }

        }, mobile, area_code, code, type)
    }
}
