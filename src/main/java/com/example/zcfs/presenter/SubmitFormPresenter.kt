/*
 * Sends form content through SubmitFormModelImpl: init binds the view and creates the model, and
 * load passes collection_id, goods_sn and content along with a listener that forwards the model's
 * answer to the view.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.impl.SubmitFormModelImpl
import com.example.zcfs.model.model.SubmitFormLoadModel
import com.example.zcfs.ui.contract.SubmitFormContract

class SubmitFormPresenter:SubmitFormContract.Presenter {
    private var loadModel:SubmitFormLoadModel?=null
    private var view:SubmitFormContract.View?=null

    fun init(view: SubmitFormContract.View) {
        this.view=view
        loadModel=SubmitFormModelImpl()
    }

    override fun load(collection_id: Int, goods_sn: String, content: String) {
        loadModel!!.load(object :OnLoadListener<String>{
            override fun onError(msg: String) {
                view!!.error(msg)
            }

            // The model's success payload is a String, handed to the view as is.
            override fun onSuccess(success: String) {
                view!!.success(success)
            }

            override fun networkError() {
                view!!.networkError()
            }
        },collection_id, goods_sn, content)
    }
}
