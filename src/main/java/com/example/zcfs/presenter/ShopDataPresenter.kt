/*
 * Loads a single ShopDataBean for its view: init binds the view and creates a ShopDataModelImpl,
 * and load, which needs no arguments, sends the model's success, error or network-failure callback
 * on to the view.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.ShopDataBean
import com.example.zcfs.model.impl.ShopDataModelImpl
import com.example.zcfs.model.model.ShopDataLoadModel
import com.example.zcfs.ui.contract.ShopDataContract

class ShopDataPresenter : ShopDataContract.Presenter {
    private var view: ShopDataContract.View? = null
    private var loadModel:ShopDataLoadModel? = null

     fun init(view :ShopDataContract.View){
        this.view = view
        loadModel= ShopDataModelImpl()
    }

    /**
     * Each call starts a new model load with a fresh listener; earlier loads are not cancelled
     * here.
     */
    override fun load() {
        loadModel!!.load(object :OnLoadListener<ShopDataBean>{
            override fun onSuccess(success : ShopDataBean) {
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
