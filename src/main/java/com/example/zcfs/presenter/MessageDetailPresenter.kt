/*
 * Fetches one notice by id through MessageDetailModelImpl and hands the model's outcome to a
 * MessageDetailContract.View: a NoticeBean on success, a message on error, or a bare
 * network-failure signal.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.NoticeBean
import com.example.zcfs.model.impl.MessageDetailModelImpl
import com.example.zcfs.model.model.MessageDetailLoadModel
import com.example.zcfs.ui.contract.MessageDetailContract

class MessageDetailPresenter : MessageDetailContract.Presenter {

    private var loadModel: MessageDetailLoadModel?=null
    private var view: MessageDetailContract.View?=null

    fun init(view: MessageDetailContract.View){
        this.view=view
        loadModel= MessageDetailModelImpl()
    }

    /**
     * Calling this before init throws NullPointerException at loadModel!!, and the listener also
     * needs view to be set when the model answers.
     */
    override fun load(id: Int) {
        loadModel!!.load(object:OnLoadListener<NoticeBean>{
            override fun onSuccess(success: NoticeBean) {
                view!!.success(success)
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
