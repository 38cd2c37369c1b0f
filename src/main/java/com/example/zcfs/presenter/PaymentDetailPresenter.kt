/*
 * Requests paged payment-detail records filtered by type: init stores the view and builds
 * PaymentDetailModelImpl, and load passes type, page and limit to it with a listener that relays
 * results to the view.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.PaymentDetailListBean
import com.example.zcfs.model.impl.PaymentDetailModelImpl
import com.example.zcfs.model.model.PaymentDetailLoadModel
import com.example.zcfs.ui.contract.PaymentDetailContract

class PaymentDetailPresenter : PaymentDetailContract.Presenter {

    private var loadModel: PaymentDetailLoadModel? = null
    private var view: PaymentDetailContract.View? = null

    fun init(view: PaymentDetailContract.View) {
        this.view = view
        loadModel = PaymentDetailModelImpl()
    }

    override fun load(type: String, page: Int, limit: Int) {
        // The multi-load listener delivers a total alongside the list, and both go to
        // view.success; load throws NullPointerException if called before init.
        loadModel!!.load(object : OnMultiLoadListener<List<PaymentDetailListBean>> {
            override fun onSuccess(success: List<PaymentDetailListBean>, total: Int) {
                view!!.success(success, total)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        }, type, page, limit)
    }
}
