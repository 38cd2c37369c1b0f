/*
 * Fetches an InformationCollectionBean for one goods_sn and hands it to an
 * InfoCollectionContract.View. The view and the model are set only by init, so init must run
 * before load.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.InformationCollectionBean
import com.example.zcfs.model.impl.InfoCollectionModelImpl
import com.example.zcfs.model.model.InfoCollectionLoadModel
import com.example.zcfs.ui.contract.InfoCollectionContract

class InfoCollectionPresenter:InfoCollectionContract.Presenter {

    private var view: InfoCollectionContract.View?=null
    private var loadModel: InfoCollectionLoadModel?=null
    fun init(view: InfoCollectionContract.View){
        this.view=view
        loadModel=InfoCollectionModelImpl()
    }
    override fun load(goods_sn: String) {
        // The listener goes first and goods_sn after it. Success, error message and network
        // failure each go to the view method of the same name.
        loadModel!!.load(object : OnLoadListener<InformationCollectionBean>{
            override fun onSuccess(success: InformationCollectionBean) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }


        },goods_sn)

    }


}
