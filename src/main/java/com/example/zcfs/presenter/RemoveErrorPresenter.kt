/*
 * Passes a remove request from its view to a RemoveErrorModelImpl and reports the String result,
 * an error message or a network failure back to that view; init must run before load.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.impl.RemoveErrorModelImpl
import com.example.zcfs.model.model.RemoveErrorLoadModel
import com.example.zcfs.ui.contract.RemoveErrorContract

class RemoveErrorPresenter : RemoveErrorContract.Presenter {
    private var view: RemoveErrorContract.View? = null
    private var loadModel:RemoveErrorLoadModel? = null

    fun init(view : RemoveErrorContract.View){
        this.view = view
        loadModel= RemoveErrorModelImpl()
    }

    override fun load(question_id :Int) {
        loadModel!!.load(object : OnLoadListener<String> {
            override fun onSuccess(success : String) {
                // Success is reported through removeSuccess, with the model's String passed on
                // unchanged.
                view!!.removeSuccess(success)
            }
            override fun onError(msg: String) {
                view!!.error(msg)
            }
            override fun networkError() {
                view!!.networkError()
            }
        },question_id)
    }
}
