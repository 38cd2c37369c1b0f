/*
 * Triggers a sign request with no arguments through a SignModelImpl made in init and relays its
 * String reply, error message or network failure to the view.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.impl.SignModelImpl
import com.example.zcfs.model.model.SignLoadModel
import com.example.zcfs.ui.contract.SignContract

class SignPresenter : SignContract.Presenter {
    private var view: SignContract.View? = null
    private var loadModel:SignLoadModel? = null

     fun init(view :SignContract.View){
        this.view = view
        loadModel= SignModelImpl()
    }

    /**
     * Calling load before init throws at loadModel!!, since the model exists only after init.
     */
    override fun load() {
        loadModel!!.load(object :OnLoadListener<String>{
            override fun onSuccess(success : String) {
                view!!.success(success)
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
