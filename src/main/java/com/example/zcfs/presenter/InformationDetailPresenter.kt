/*
 * Loads one InformationDetailBean by its string id and passes the outcome to an
 * InformationDetailContract.View. init stores the view and creates an InformationDetailModelImpl,
 * and load uses both through !!, so calling load before init throws.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.InformationDetailBean
import com.example.zcfs.model.impl.InformationDetailModelImpl
import com.example.zcfs.model.model.InformationDetailLoadModel
import com.example.zcfs.ui.contract.InformationDetailContract

class InformationDetailPresenter : InformationDetailContract.Presenter {

    private var view: InformationDetailContract.View?=null
    private var loadModel: InformationDetailLoadModel?=null
    fun init(view: InformationDetailContract.View){
        this.view=view
        loadModel=InformationDetailModelImpl()
    }
    override fun load(id: String) {
        // Each listener callback forwards straight to the view and keeps success, error and
        // networkError apart.
        loadModel!!.load(object : OnLoadListener<InformationDetailBean>{
            override fun onSuccess(success: InformationDetailBean) {
                view!!.success(success)
            }
            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }


        },id)
    }

}
