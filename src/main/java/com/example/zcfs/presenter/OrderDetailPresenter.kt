/*
 * Fetches an OrderDetailBean for an order_sn via OrderDetailModelImpl and forwards success, an
 * error message or a network failure to the OrderDetailContract.View.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.OrderDetailBean
import com.example.zcfs.model.impl.OrderDetailModelImpl
import com.example.zcfs.model.model.OrderDetailLoadModel
import com.example.zcfs.ui.contract.OrderDetailContract

class OrderDetailPresenter : OrderDetailContract.Presenter {

    private var loadModel: OrderDetailLoadModel?=null
    private var view: OrderDetailContract.View?=null

    /**
     * Must run before load; it stores the view and builds a fresh model, and each later call
     * replaces both.
     */
    fun init(view: OrderDetailContract.View){
        this.view=view
        loadModel= OrderDetailModelImpl()
    }

    override fun load(order_sn: String) {
        loadModel!!.load(object:OnLoadListener<OrderDetailBean>{
            override fun onSuccess(success: OrderDetailBean) {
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
