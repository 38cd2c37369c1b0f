/*
 * Sends id, exam_id and use_time to NextContinueModelImpl and reports the string result through
 * the view's saveSuccess rather than a plain success method, while errors and network failures go
 * to error and networkError on the NextContinueContract.View.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.impl.NextContinueModelImpl
import com.example.zcfs.model.model.NextContinueLoadModel
import com.example.zcfs.ui.contract.NextContinueContract

class NextContinuePresenter : NextContinueContract.Presenter {

    private var loadModel: NextContinueLoadModel?=null
    private var view: NextContinueContract.View?=null

    fun init(view: NextContinueContract.View){
        this.view=view
        loadModel= NextContinueModelImpl()
    }


    /**
     * Throws NullPointerException if called before init.
     */
    override fun load(id: Int, exam_id: Int, use_time: Int) {
        loadModel!!.load(object:OnLoadListener<String>{
            override fun onSuccess(success: String) {
                view!!.saveSuccess(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        },id, exam_id, use_time)

    }
}
