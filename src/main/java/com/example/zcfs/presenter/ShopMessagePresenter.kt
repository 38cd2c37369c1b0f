/*
 * Pages through shop messages for its view: load passes page and limit to a ShopMessageModelImpl
 * built in init and forwards the resulting ShopMessageDataBean, an error message or a network
 * failure to the view.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.ShopMessageDataBean
import com.example.zcfs.model.impl.ShopMessageModelImpl
import com.example.zcfs.model.model.ShopMessageLoadModel
import com.example.zcfs.ui.contract.ShopMessageContract

class ShopMessagePresenter : ShopMessageContract.Presenter {
    private var view: ShopMessageContract.View? = null
    private var loadModel:ShopMessageLoadModel? = null

     fun init(view :ShopMessageContract.View){
        this.view = view
        loadModel= ShopMessageModelImpl()
    }

    /**
     * page and limit are passed through without checks, so a zero or negative value reaches the
     * model as is.
     */
    override fun load(page :Int ,limit:Int) {
        loadModel!!.load(object :OnLoadListener<ShopMessageDataBean>{
            override fun onSuccess(success : ShopMessageDataBean) {
                view!!.success(success)
            }
            override fun onError(msg: String) {
                view!!.error(msg)
            }
            override fun networkError() {
                view!!.networkError()
            }
        },page ,limit)
    }
}
