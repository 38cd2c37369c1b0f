/*
 * Requests a string result for a mobile number through a model and reports it to the view's
 * getSuccess, or reports failures to getError and networkError.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.impl.GetCodeModelImpl
import com.example.zcfs.model.model.GetCodeLoadModel
import com.example.zcfs.ui.contract.GetCodeContract

class GetCodePresenter : GetCodeContract.Presenter {

    private var view: GetCodeContract.View? = null
    private var loadModel: GetCodeLoadModel? = null

    fun init(view: GetCodeContract.View) {
        this.view = view
        this.loadModel = GetCodeModelImpl()
    }

    /**
     * mobile, area_code and type pass through unchanged; here a failure message goes to getError
     * rather than an error method, while a network failure still uses networkError.
     */
    override fun load(mobile: String, area_code: String, type: Int) {
        loadModel!!.load(object : OnLoadListener<String> {
            override fun onSuccess(success: String) {
                view!!.getSuccess(success)
            }

            override fun onError(msg: String) {
                view!!.getError(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        }, mobile, area_code, type)
    }

}
