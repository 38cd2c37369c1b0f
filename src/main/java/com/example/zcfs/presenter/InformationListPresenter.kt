/*
 * Requests one page of information as an InforDataBean and delivers it to an
 * InformationListContract.View. init must run before load, because it supplies both the view and
 * the InformationListModelImpl that load calls.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.InforDataBean
import com.example.zcfs.model.impl.InformationListModelImpl
import com.example.zcfs.model.model.InformationListLoadModel
import com.example.zcfs.ui.contract.InformationListContract

class InformationListPresenter :InformationListContract.Presenter {

    private var view: InformationListContract.View?=null
    private var loadModel: InformationListLoadModel?=null
    fun init(view: InformationListContract.View){
        this.view=view
        loadModel=InformationListModelImpl()
    }

    override fun load(page: Int, limit: Int, cate_id: Int, type: Int) {
        // page, limit, cate_id and type go to the model unchanged, after the listener and in the
        // same order.
        loadModel!!.load(object : OnLoadListener<InforDataBean>{
            override fun onSuccess(success: InforDataBean) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }

        },page,limit,cate_id,type)

    }



}
