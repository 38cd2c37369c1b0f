/*
 * Binds InformationKindBean items into rows for a BaseQuickAdapter, writing only each item's title
 * into the row's tv_name text view.
 */
package com.example.zcfs.ui.adapter

import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.model.entity.InformationKindBean

class InformationKindAdapter(layoutResId: Int, data: List<InformationKindBean>?) :
BaseQuickAdapter<InformationKindBean, BaseViewHolder>(layoutResId, data) {

override fun convert(helper: BaseViewHolder, item: InformationKindBean) {
helper.setText(
R.id.tv_name,
item.title
)
}
}
