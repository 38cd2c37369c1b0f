/*
 * Shows selectable recommendation type labels, using the theme color for the checked one and a
 * gray outlined style for the rest.
 */
package com.example.zcfs.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.R
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.util.Utils

class RecommendTypeAdapter(layoutResId: Int, data: List<ClassDetailBean>) :
    BaseQuickAdapter<ClassDetailBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: ClassDetailBean) {
        helper.setText(R.id.tv_type, item.text)

        var tvType = helper.getView<TextView>(R.id.tv_type)
        // Only isCheck equal to 1 counts as checked. Any other value gets the unchecked style.
        if (item.isCheck == 1) {
            tvType.setTextColor(mContext.getColor(R.color.color_white))
            tvType.setBackgroundResource(R.drawable.rounded_theme_color_bg_20dp)
            // 必须要在设置背景色后再设置此颜色，不然设置背景色时会被重置会原色
            Utils.setViewColor(tvType, Utils.getThemeColor(mContext))
        } else {
            // Both branches set the text color and background, so a recycled view never keeps the
            // other state's look.
            tvType.setTextColor(mContext.getColor(R.color.color_666))
            tvType.setBackgroundResource(R.drawable.rounded_stroke_gray_white_bg_16dp)
        }
    }

}
