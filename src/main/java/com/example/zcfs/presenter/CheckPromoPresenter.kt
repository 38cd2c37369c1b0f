/*
 * Checks a promo code against an order. load sends goods_sn, coupon_code and is_check to the
 * model, and the listener routes a GoodsOrderBean to checkSuccess, a message to checkError and
 * network failures to networkError. init must supply the view and model first.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.GoodsOrderBean
import com.example.zcfs.model.impl.CheckPromoModelImpl
import com.example.zcfs.model.model.CheckPromoLoadModel
import com.example.zcfs.ui.contract.CheckPromoContract

/**
 * 订单促销的Presenter层

 */
class CheckPromoPresenter:CheckPromoContract.Presenter {

    private var view: CheckPromoContract.View?=null
    private var loadModel: CheckPromoLoadModel?=null

    fun init(view:CheckPromoContract.View){
        this.view=view
        loadModel = CheckPromoModelImpl()
    }

    /**
     * The three arguments go to the model unchanged, after the listener and in the same order.
     */
    override fun load(goods_sn: String, coupon_code: String, is_check: Int) {
        loadModel!!.load(object :OnLoadListener<GoodsOrderBean>{
            override fun onSuccess(success: GoodsOrderBean) {
                view!!.checkSuccess(success)
            }

            override fun onError(msg: String) {
                view!!.checkError(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        },goods_sn,coupon_code,is_check)
    }
}
