/*
 * Sends a like operation for one comment and reports back to a view. init sets the view and model
 * first, and load passes operation_type and comment_id to the model with a listener that routes a
 * success string to likewSuccess, errors to error and network failures to networkError.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.impl.CommentLikeModelImpl
import com.example.zcfs.model.model.CommentLikeLoadModel
import com.example.zcfs.ui.contract.CommentLikeContract

class CommentLikePresenter:CommentLikeContract.Presenter {

    private var view:CommentLikeContract.View?=null
    private var loadModel: CommentLikeLoadModel?=null

    fun init(view:CommentLikeContract.View){
        this.view=view
        loadModel = CommentLikeModelImpl()
    }

    override fun load(operation_type: String, comment_id: Int) {
        loadModel!!.load(object :OnLoadListener<String>{
            override fun onSuccess(success: String) {
                view!!.likewSuccess(success)
            }
            override fun onError(msg: String) {
                view!!.error(msg)
            }
            override fun networkError() {
                view!!.networkError()
            }
        },operation_type,comment_id)
    }
}
