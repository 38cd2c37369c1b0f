/*
 * Links a MergeAccountContract.View to a MergeAccountModelImpl, passing mobile, area_code and opt
 * to the model and relaying its string result, error message or network failure back to the view.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.impl.MergeAccountModelImpl
import com.example.zcfs.model.model.MergeAccountLoadModel
import com.example.zcfs.ui.contract.MergeAccountContract

class MergeAccountPresenter : MergeAccountContract.Presenter {

    private var loadModel: MergeAccountLoadModel?=null
    private var view: MergeAccountContract.View?=null

    fun init(view: MergeAccountContract.View){
        this.view=view
        loadModel= MergeAccountModelImpl()
    }

    /**
     * init must run first, because before it loadModel and view are null and each !! throws
     * NullPointerException.
     */
    override fun load(mobile: String, area_code: String, opt: String) {
        loadModel!!.load(object:OnLoadListener<String>{
            override fun onSuccess(success: String) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                    view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }

        },mobile,area_code,opt)
    }
}
