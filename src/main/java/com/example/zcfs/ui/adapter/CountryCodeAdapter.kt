/*
 * Binds each CountryCodeBean row of a list to two text views, its area into tv_country and its
 * code into tv_code, through BaseQuickAdapter's convert callback for every visible row.
 */
package com.example.zcfs.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.R
import com.example.zcfs.model.entity.CountryCodeBean

/**
 *@Package com.example.zcfs.ui.adapter
 */
class CountryCodeAdapter(layoutResId: Int, data: List<CountryCodeBean>?) :
    BaseQuickAdapter<CountryCodeBean, BaseViewHolder>(layoutResId, data)
{
    override fun convert(helper: BaseViewHolder, item: CountryCodeBean) {
        helper.setText(R.id.tv_country, item.area)
            .setText(R.id.tv_code, item.code)
    }
}
