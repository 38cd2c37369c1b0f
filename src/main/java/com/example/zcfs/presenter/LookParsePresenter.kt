/*
 * Loads a QuestionListBean for a given id and exam_id and hands it to a LookParseContract.View.
 * init must run first, because it sets the view and the LookParseModelImpl that load calls.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.QuestionListBean
import com.example.zcfs.model.impl.LookParseModelImpl
import com.example.zcfs.model.model.LookParseLoadModel
import com.example.zcfs.ui.contract.LookParseContract

class LookParsePresenter :LookParseContract.Presenter {

    private var view: LookParseContract.View?=null
    private var loadModel: LookParseLoadModel?=null
    fun init(view: LookParseContract.View){
        this.view=view
        loadModel=LookParseModelImpl()
    }

    override fun load(id: Int, exam_id: Int) {
        // id and exam_id are passed after the listener, in that order. Each outcome goes to the
        // view method of the same name.
        loadModel!!.load(object : OnLoadListener<QuestionListBean>{
            override fun onSuccess(success: QuestionListBean) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }

        },id,exam_id)
    }

}
