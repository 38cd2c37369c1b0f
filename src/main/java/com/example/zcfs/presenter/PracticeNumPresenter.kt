/*
 * Fetches a PracticeNumBean for the given id, subject_id, mode and cate and hands it to the view:
 * init stores the view and creates PracticeNumModelImpl, and load relays the listener's success,
 * error or network failure.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.PracticeNumBean
import com.example.zcfs.model.impl.PracticeNumModelImpl
import com.example.zcfs.model.model.PracticeNumLoadModel
import com.example.zcfs.ui.contract.PracticeNumContract

class PracticeNumPresenter : PracticeNumContract.Presenter {

    private var loadModel: PracticeNumLoadModel? = null
    private var view: PracticeNumContract.View? = null

    fun init(view: PracticeNumContract.View) {
        this.view = view
        loadModel = PracticeNumModelImpl()
    }

    /**
     * Calling this before init throws NullPointerException at loadModel!!.
     */
    override fun load(id: Int, subject_id: Int, mode: Int, cate: Int) {
        loadModel!!.load(object : OnLoadListener<PracticeNumBean>{
            override fun onSuccess(success: PracticeNumBean) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }

        }, id, subject_id, mode, cate)
    }
}
