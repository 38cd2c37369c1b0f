/*
 * Fetches an OrderDetailBean for an order_sn through OrderStatusModelImpl and delivers it to the
 * view's statusSuccess, while errors and network failures go to error and networkError on the
 * OrderStatusContract.View.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.OrderDetailBean
import com.example.zcfs.model.impl.OrderStatusModelImpl
import com.example.zcfs.model.model.OrderStatusLoadModel
import com.example.zcfs.ui.contract.OrderStatusContract

class OrderStatusPresenter : OrderStatusContract.Presenter {

    private var loadModel: OrderStatusLoadModel?=null
    private var view: OrderStatusContract.View?=null

    fun init(view: OrderStatusContract.View){
        this.view=view
        loadModel= OrderStatusModelImpl()
    }

    /**
     * Success is routed to statusSuccess, not a plain success method; init must have run first, or
     * the !! dereference throws NullPointerException.
     */
    override fun load(order_sn: String) {
        loadModel!!.load(object:OnLoadListener<OrderDetailBean>{
            override fun onSuccess(success: OrderDetailBean) {
                view!!.statusSuccess(success)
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
