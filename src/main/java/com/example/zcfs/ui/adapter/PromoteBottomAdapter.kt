/*
 * Draws one bottom-bar entry as an icon view plus a label, coloured by whether it is the checked
 * entry.
 */
package com.example.zcfs.ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.R
import com.example.zcfs.model.entity.PromoteBottomBean
import com.example.zcfs.widget.FontIconView

class PromoteBottomAdapter(layoutResId: Int, data: List<PromoteBottomBean>) : BaseQuickAdapter<PromoteBottomBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: PromoteBottomBean) {
        // The icon is supplied as text and set on the FontIconView.
        helper.setText(R.id.tv_text,item.text)
            .setText(R.id.tv_icon,item.icon)
        val tvIcon = helper.getView<FontIconView>(R.id.tv_icon)
        val tvText = helper.getView<TextView>(R.id.tv_text)

        // Only isCheck == 1 counts as checked and draws both views black. Any other value draws
        // them grey.
        if (item.isCheck==1){
            tvIcon.setTextColor(mContext.getColor(R.color.color_black))
            tvText.setTextColor(mContext.getColor(R.color.color_black))
        }else{
            tvIcon.setTextColor(mContext.getColor(R.color.color_999))
            tvText.setTextColor(mContext.getColor(R.color.color_999))
        }
    }
}
