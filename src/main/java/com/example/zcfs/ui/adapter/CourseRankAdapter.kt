/*
 * Draws one sort option per row. The option whose isCheck is 1 gets a theme-colored title and a
 * visible check icon; every other option gets a black title and no icon. Which row is checked is
 * only read here, never changed.
 */
package com.example.zcfs.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.R
import com.example.zcfs.model.entity.CourseRankBean
import com.example.zcfs.util.Utils
import com.example.zcfs.widget.FontIconView

/**
 *@Package com.example.zcfs.ui.adapter
 *@Description: 课程排序
 */
class CourseRankAdapter(layoutResId: Int, data: List<CourseRankBean>?) :
    BaseQuickAdapter<CourseRankBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: CourseRankBean) {
        helper.setText(R.id.tv_text, item.title)
        val tvTitle = helper.getView<TextView>(R.id.tv_text)
        val ivCheck = helper.getView<FontIconView>(R.id.iv_check)
        // The icon gets the theme color on every bind, although it is visible only on a checked
        // row.
        ivCheck.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        if (item.isCheck == 1) {
            tvTitle.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
            ivCheck.visibility = View.VISIBLE
        } else {
            tvTitle.setTextColor(mContext.getColor(R.color.color_black))
            ivCheck.visibility = View.GONE
        }
    }
}
