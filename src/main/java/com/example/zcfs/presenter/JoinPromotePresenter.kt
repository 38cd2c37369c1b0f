/*
 * Loads a JoinPromoteBean and gives the result to a JoinPromoteContract.View. init stores the view
 * and builds a JoinPromoteModelImpl, and load needs both to be set.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.JoinPromoteBean
import com.example.zcfs.model.impl.JoinPromoteModelImpl
import com.example.zcfs.model.model.JoinPromoteLoadModel
import com.example.zcfs.ui.contract.JoinPromoteContract

class JoinPromotePresenter :JoinPromoteContract.Presenter {

    private var view: JoinPromoteContract.View?=null
    private var loadModel: JoinPromoteLoadModel?=null
    fun init(view: JoinPromoteContract.View){
        this.view=view
        loadModel=JoinPromoteModelImpl()
    }

    override fun load() {
        // Success, error message and network failure each pass to the view method of the matching
        // name, with no extra handling.
        loadModel!!.load(object : OnLoadListener<JoinPromoteBean>{
            override fun onSuccess(success: JoinPromoteBean) {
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
