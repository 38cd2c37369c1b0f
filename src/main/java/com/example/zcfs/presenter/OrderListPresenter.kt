/*
 * Loads orders for an order_status, page and limit from OrderListModelImpl through an
 * OnMultiLoadListener, whose success callback carries a total next to the list, and relays both,
 * or an error message or network failure, to the OrderListContract.View.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.OrderDetailBean
import com.example.zcfs.model.impl.OrderListModelImpl
import com.example.zcfs.model.model.OrderListLoadModel
import com.example.zcfs.ui.contract.OrderListContract

class OrderListPresenter : OrderListContract.Presenter {

    private var loadModel: OrderListLoadModel?=null
    private var view: OrderListContract.View?=null

    fun init(view: OrderListContract.View){
        this.view=view
        loadModel= OrderListModelImpl()
    }

    override fun load(order_status: Int, page: Int, limit: Int) {
        loadModel!!.load(object:OnMultiLoadListener<List<OrderDetailBean>>{
            // total is passed through exactly as the model gives it, alongside this call's list;
            // init must have set view or the !! throws.
            override fun onSuccess(success: List<OrderDetailBean>, total: Int) {
                view!!.success(success,total)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }

        },order_status, page, limit)
    }
}
