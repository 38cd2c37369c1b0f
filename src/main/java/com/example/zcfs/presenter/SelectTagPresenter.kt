/*
 * Fetches a list of InformationListBean items for a tag-selection view through a
 * SelectTagModelImpl made in init; load takes no arguments and relays the list, an error message
 * or a network failure to the view.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.InformationListBean
import com.example.zcfs.model.impl.SelectTagModelImpl
import com.example.zcfs.model.model.SelectTagLoadModel
import com.example.zcfs.ui.contract.SelectTagContract

class SelectTagPresenter : SelectTagContract.Presenter {
    private var view: SelectTagContract.View? = null
    private var loadModel:SelectTagLoadModel? = null

     fun init(view :SelectTagContract.View){
        this.view = view
        loadModel= SelectTagModelImpl()
    }

    override fun load() {
        loadModel!!.load(object :OnLoadListener<List<InformationListBean>>{
            // The list is handed to the view exactly as received, whether it is empty or not.
            override fun onSuccess(success: List<InformationListBean>) {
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
