/*
 * Loads a GoodsOrderBean for a goods_sn string through a model and passes success, error message
 * or network failure to the matching view callback.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.GoodsOrderBean
import com.example.zcfs.model.impl.GoodsOrderModelImpl
import com.example.zcfs.model.model.GoodsOrderLoadModel
import com.example.zcfs.ui.contract.GoodsOrderContract

class GoodsOrderPresenter : GoodsOrderContract.Presenter {

    private var view: GoodsOrderContract.View? = null
    private var loadModel: GoodsOrderLoadModel? = null

    /**
     * Each call replaces the view and builds a fresh GoodsOrderModelImpl; load throws
     * NullPointerException if this has not run.
     */
    fun init(view: GoodsOrderContract.View) {
        this.view = view
        this.loadModel = GoodsOrderModelImpl()
    }

    override fun load(goods_sn: String) {
        loadModel!!.load(object : OnLoadListener<GoodsOrderBean> {
            override fun onSuccess(success: GoodsOrderBean) {
                view!!.success(success)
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
