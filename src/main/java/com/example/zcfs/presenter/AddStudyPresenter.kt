/*
 * Links an AddStudyContract.View to an AddStudyModelImpl: init stores the view and builds the
 * model, and load passes seven values straight to the model with a listener that relays each
 * outcome to the view.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.impl.AddStudyModelImpl
import com.example.zcfs.model.model.AddStudyLoadModel
import com.example.zcfs.ui.contract.AddStudyContract

class AddStudyPresenter:AddStudyContract.Presenter {
    private var loadModel: AddStudyLoadModel? = null
    private var view: AddStudyContract.View?= null
    fun init(view: AddStudyContract.View){
        this.view = view
        loadModel = AddStudyModelImpl()
    }

    /**
     * Arguments reach the model in declaration order; several are Int, so a swapped pair would
     * still compile, and the order must match AddStudyLoadModel. Calling this before init throws
     * on the non-null assertion.
     */
    override fun load(goods_sn: String, series_goods_sn: String, annex_id: Int, is_try: Int, study_time: Int, current_time: Int,live_id:Int) {
        loadModel!!.load(object : OnLoadListener<String>{
            override fun onSuccess(success: String) {
                this@AddStudyPresenter.view!!.success(success)
            }

            override fun onError(msg: String) {
                this@AddStudyPresenter.view!!.error(msg)
            }

            override fun networkError() {
               this@AddStudyPresenter.view!!.networkError()
            }
        },goods_sn,series_goods_sn,annex_id,is_try,study_time,current_time,live_id)
    }


}
