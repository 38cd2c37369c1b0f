/*
 * Load takes a type String with page and limit and delivers PaymentDetailListBean lists through an
 * OnMultiLoadListener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.PaymentDetailListBean
import com.example.zcfs.presenter.OnMultiLoadListener

interface PaymentDetailLoadModel {
    fun load(onMultiLoadListener: OnMultiLoadListener<List<PaymentDetailListBean>>,type:String,page:Int,limit:Int)
}
