/*
 * Shows one row per day with its date and a nested PaymentDetailAdapter list of that day's
 * records.
 */
package com.example.zcfs.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.R
import com.example.zcfs.model.entity.PaymentDetailListBean

class PaymentDetailListAdapter(layoutResId: Int, data: List<PaymentDetailListBean>) : BaseQuickAdapter<PaymentDetailListBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: PaymentDetailListBean) {
        helper.setText(R.id.tv_date,item.days)

        val recycler = helper.getView<RecyclerView>(R.id.recycler)
        // A fresh layout manager and inner adapter are built on each bind, so a recycled row
        // always shows the current day's item.list.
        recycler.layoutManager = LinearLayoutManager(mContext)
        val adapter = PaymentDetailAdapter(R.layout.item_payment_detail,item.list)
        recycler.adapter = adapter
    }
}
