/*
 * Shows each CerListBean from a search as one row with only its title in tv_title. The item's
 * other fields, including its bank list, are not bound here.
 */
package com.example.zcfs.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.R
import com.example.zcfs.model.entity.CerListBean

class CerSearchAdapter(layoutResId: Int, data: List<CerListBean>?) :
    BaseQuickAdapter<CerListBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: CerListBean) {
        helper.setText(R.id.tv_title,item.title)
    }
}
