/*
 * Loads a MyQuestionBankBean through MyQuestionModelImpl with no parameters and reports success,
 * an error message or a network failure to the MyQuestionContract.View given to init.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.MyQuestionBankBean
import com.example.zcfs.model.impl.MyQuestionModelImpl
import com.example.zcfs.model.model.MyQuestionLoadModel
import com.example.zcfs.ui.contract.MyQuestionContract

class MyQuestionPresenter : MyQuestionContract.Presenter {

    private var loadModel: MyQuestionLoadModel?=null
    private var view: MyQuestionContract.View?=null

    fun init(view: MyQuestionContract.View){
        this.view=view
        loadModel= MyQuestionModelImpl()
    }

    /**
     * Depends on init having set loadModel and view; the callbacks read view when the model
     * answers, not when load is called.
     */
    override fun load() {
        loadModel!!.load(object:OnLoadListener<MyQuestionBankBean>{
            override fun onSuccess(success: MyQuestionBankBean) {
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
