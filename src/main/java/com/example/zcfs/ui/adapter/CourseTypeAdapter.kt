/*
 * Shows one course category name per row, colored with the theme color when isCheck is 1 and black
 * otherwise; only the text color differs between the two states.
 */
package com.example.zcfs.ui.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.R
import com.example.zcfs.model.entity.CourseTypeBean
import com.example.zcfs.util.Utils

/**
 *@Package com.example.zcfs.ui.adapter
 *@Description: 课程分类
 */
class CourseTypeAdapter(layoutResId: Int, data: List<CourseTypeBean>?) :
    BaseQuickAdapter<CourseTypeBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: CourseTypeBean) {
        helper.setText(R.id.tv_text, item.courseType)
        val tvType = helper.getView<TextView>(R.id.tv_text)
        if (item.isCheck == 1) {
            // Utils.getThemeColor must return a string that Color.parseColor accepts, or
            // parseColor throws IllegalArgumentException.
            tvType.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        } else {
            tvType.setTextColor(mContext.getColor(R.color.color_black))
        }
    }
}
