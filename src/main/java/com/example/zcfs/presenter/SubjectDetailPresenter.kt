/*
 * Connects a SubjectDetailContract.View to a SubjectDetailModelImpl: init stores the view and
 * builds the model, and load hands subject_id to the model with a listener that relays success,
 * error text or network failure to the view.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.SubjectDetailBean
import com.example.zcfs.model.impl.SubjectDetailModelImpl
import com.example.zcfs.model.model.SubjectDetailLoadModel
import com.example.zcfs.ui.contract.SubjectDetailContract

class SubjectDetailPresenter : SubjectDetailContract.Presenter {

    private var loadModel: SubjectDetailLoadModel? = null
    private var view: SubjectDetailContract.View?=null

    fun init(view: SubjectDetailContract.View) {
        this.view = view
        loadModel = SubjectDetailModelImpl()

    }

    /**
     * Call only after init; until then loadModel!! throws NullPointerException.
     */
    override fun load(subject_id: Int) {
        loadModel!!.load(object : OnLoadListener<SubjectDetailBean> {
            override fun onSuccess(success: SubjectDetailBean) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        },subject_id)
    }
}
