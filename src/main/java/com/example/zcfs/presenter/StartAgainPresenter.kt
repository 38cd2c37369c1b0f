/*
 * Sends an id to a StartAgainModelImpl created in init and reports the outcome to the view: a
 * String result on success, an error message, or a network failure.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.impl.StartAgainModelImpl
import com.example.zcfs.model.model.StartAgainLoadModel
import com.example.zcfs.ui.contract.StartAgainContract

class StartAgainPresenter : StartAgainContract.Presenter {
    private var view: StartAgainContract.View? = null
    private var loadModel:StartAgainLoadModel? = null

     fun init(view :StartAgainContract.View){
        this.view = view
        loadModel= StartAgainModelImpl()
    }

    override fun load(id :Int) {
        loadModel!!.load(object :OnLoadListener<String>{
            override fun onSuccess(success : String) {
                // Success is reported through clearSuccess rather than a plain success callback.
                view!!.clearSuccess(success)
            }
            override fun onError(msg: String) {
                view!!.error(msg)
            }
            override fun networkError() {
                view!!.networkError()
            }
        },id)
    }
}
