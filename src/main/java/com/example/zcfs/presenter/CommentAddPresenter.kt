/*
 * Submits comment content for a goods_sn and lib_details_id and relays the model's reply to a
 * view. init must set the view and model before load, and the listener forwards a success string,
 * an error message or a network failure to the matching view method.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.impl.CommentAddModelImpl
import com.example.zcfs.model.model.CommentAddLoadModel
import com.example.zcfs.ui.contract.CommentAddContract

class CommentAddPresenter:CommentAddContract.Presenter {

    private var view:CommentAddContract.View?=null
    private var loadModel: CommentAddLoadModel?=null

    fun init(view:CommentAddContract.View){
        this.view=view
        loadModel = CommentAddModelImpl()
    }

    override fun load(goods_sn: String, content: String, lib_details_id: Int) {
        loadModel!!.load(object :OnLoadListener<String>{
            override fun onSuccess(success: String) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        },goods_sn, content, lib_details_id)
    }
}
