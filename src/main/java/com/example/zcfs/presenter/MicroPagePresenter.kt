/*
 * Loads a HomeBean for a given link through MicroPageModelImpl and routes each of the model's
 * three outcomes (success, error message or network failure) to the matching
 * MicroPageContract.View method.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.HomeBean
import com.example.zcfs.model.impl.MicroPageModelImpl
import com.example.zcfs.model.model.MicroPageLoadModel
import com.example.zcfs.ui.contract.MicroPageContract

class MicroPagePresenter : MicroPageContract.Presenter {

    private var loadModel: MicroPageLoadModel?=null
    private var view: MicroPageContract.View?=null

    /**
     * Must be called before load, which reads both fields with !!; each call replaces the model
     * with a new instance.
     */
    fun init(view: MicroPageContract.View){
        this.view=view
        loadModel= MicroPageModelImpl()
    }

    override fun load(link: String) {
        loadModel!!.load(object:OnLoadListener<HomeBean>{
            override fun onSuccess(success: HomeBean) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }

        },link)
    }
}
