/*
 * Sends an order_sn to OrderCloseModelImpl and relays the string result, an error message or a
 * network failure to the OrderCloseContract.View set by init.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.impl.OrderCloseModelImpl
import com.example.zcfs.model.model.OrderCloseLoadModel
import com.example.zcfs.ui.contract.OrderCloseContract

class OrderClosePresenter : OrderCloseContract.Presenter {

    private var loadModel: OrderCloseLoadModel?=null
    private var view: OrderCloseContract.View?=null

    fun init(view: OrderCloseContract.View){
        this.view=view
        loadModel= OrderCloseModelImpl()
    }

    /**
     * order_sn is forwarded unchanged; loadModel and view must already be set by init, because
     * both are dereferenced with !!.
     */
    override fun load(order_sn: String) {
        loadModel!!.load(object:OnLoadListener<String>{
            override fun onSuccess(success: String) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }

        },order_sn)
    }
}
