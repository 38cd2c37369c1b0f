/*
 * Shows each OptionsBean as a row with only its label in tv_title. Unlike the radio variant, it
 * keeps no check state and sets no click handler.
 */
package com.example.zcfs.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.R
import com.example.zcfs.model.entity.OptionsBean

class CollectSelectAdapter(layoutResId: Int, data: List<OptionsBean>?) :
    BaseQuickAdapter<OptionsBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: OptionsBean) {
        helper.setText(R.id.tv_title, item.label)
    }
}
