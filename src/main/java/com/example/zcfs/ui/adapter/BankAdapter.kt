/*
 * Binds each BankListBean's title into one text view and marks the chosen entry. isCheck equal to
 * 1 gets the rounded background and black text, and every other value gets a white background and
 * color_999 text. Both states are set on each bind, so reused rows never keep stale styling.
 */
package com.example.zcfs.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.R
import com.example.zcfs.model.entity.BankListBean

class BankAdapter(layoutResId: Int, data: List<BankListBean>?) :
    BaseQuickAdapter<BankListBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: BankListBean) {
        helper.setText(R.id.tv_title, item.title)
        val tvTitle: TextView = helper.getView(R.id.tv_title)
        if (item.isCheck == 1){
            tvTitle.setBackgroundResource(R.drawable.rounded_eee_bg_8dp)
            tvTitle.setTextColor(mContext.getColor(R.color.color_black))
        }else{
            tvTitle.setBackgroundResource(R.color.color_white)
            tvTitle.setTextColor(mContext.getColor(R.color.color_999))
        }
    }
}
