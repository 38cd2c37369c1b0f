/*
 * Places an order and relays the resulting OrderBean to a view. init sets the view and model, and
 * load sends goods_sn, pay_type, coupon_code and is_check to the model with a listener that routes
 * success, error and network failure to the matching view methods.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.OrderBean
import com.example.zcfs.model.impl.ConfirmOrderModelImpl
import com.example.zcfs.model.model.ConfirmOrderLoadModel
import com.example.zcfs.ui.contract.ConfirmOrderContract

/**
 * 下单的Presenter层

 */
class ConfirmOrderPresenter:ConfirmOrderContract.Presenter {

    private var view: ConfirmOrderContract.View?=null
    private var loadModel: ConfirmOrderLoadModel?=null

    fun init(view:ConfirmOrderContract.View){
        this.view=view
        loadModel = ConfirmOrderModelImpl()
    }

    override fun load(goods_sn: String, pay_type: Int, coupon_code: String, is_check: Int) {
        // loadModel is null until init runs, so load depends on init having been called.
        loadModel!!.load(object :OnLoadListener<OrderBean>{
            override fun onSuccess(success: OrderBean) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        },goods_sn,pay_type,coupon_code,is_check)
    }
}
