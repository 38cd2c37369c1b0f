/*
 * Hands a followIds string to a model and relays its string result, error message or network
 * failure to the view's success, error or networkError.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.impl.DeleteFollowModelImpl
import com.example.zcfs.model.model.DeleteFollowLoadModel
import com.example.zcfs.ui.contract.DeleteFollowContract

class DeleteFollowPresenter : DeleteFollowContract.Presenter {

    private var view: DeleteFollowContract.View? = null
    private var loadModel: DeleteFollowLoadModel? = null

    fun init(view: DeleteFollowContract.View) {
        this.view = view
        this.loadModel = DeleteFollowModelImpl()
    }

    /**
     * followIds is a single String passed unchanged to the model; the view's success receives
     * whatever String the model reports, and init must already have set both fields.
     */
    override fun load(followIds: String) {
        loadModel!!.load(object : OnLoadListener<String> {
            override fun onSuccess(success: String) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        }, followIds)
    }

}
