/*
 * Binds a list of rule strings, one row each, into the tv_title view of the given row layout.
 */
package com.example.zcfs.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.R

/**
 * One line of the points rules.
 */
class IntegralRuleAdapter(layoutResId: Int, data: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    /**
     * The whole string is the row's text.
     */
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_title, item)
    }
}
