/*
 * Loads information-collection data for a goods_sn and hands it to the view: init must run first
 * to store the view and create InfoCollectionModelImpl, after which load relays each listener
 * callback to the view.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.InformationCollectionBean
import com.example.zcfs.model.impl.InfoCollectionModelImpl
import com.example.zcfs.model.model.InfoCollectionLoadModel
import com.example.zcfs.ui.contract.ParentInfoCollectionContract

class ParentInfoCollectionPresenter : ParentInfoCollectionContract.Presenter {

    private var loadModel: InfoCollectionLoadModel? = null
    private var view: ParentInfoCollectionContract.View? = null

    fun init(view: ParentInfoCollectionContract.View) {
        this.view = view
        loadModel = InfoCollectionModelImpl()
    }

    override fun load(goods_sn: String) {
        loadModel!!.load(object : OnLoadListener<InformationCollectionBean>{
            override fun onSuccess(success: InformationCollectionBean) {
                // Success goes to parentSuccess rather than a generic success method, while errors
                // use the shared error and networkError calls.
                view!!.parentSuccess(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }

        }, goods_sn)
    }
}
