/*
 * Loads the list of InformationKindBean entries, with no parameters, and forwards it to an
 * InformationContract.View. init sets the view and an InformationModelImpl, and load uses both
 * through !!, so init must come first.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.InformationKindBean
import com.example.zcfs.model.impl.InformationModelImpl
import com.example.zcfs.model.model.InformationLoadModel
import com.example.zcfs.ui.contract.InformationContract

class InformationPresenter :InformationContract.Presenter {

    private var view: InformationContract.View?=null
    private var loadModel: InformationLoadModel?=null
    fun init(view: InformationContract.View){
        this.view=view
        loadModel=InformationModelImpl()
    }
    override fun load() {
        // The whole list reaches view.success as the model delivers it; nothing here filters it or
        // checks whether it is empty.
        loadModel!!.load(object :OnLoadListener<List<InformationKindBean>>{
            override fun onSuccess(successes: List<InformationKindBean>) {
                view!!.success(successes)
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
