/*
 * Binds ClassDetailBean courses into rows with name, yen-prefixed price in the theme color, type
 * text and cover, and hides the divider under the final row.
 */
package com.example.zcfs.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.R
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.util.Utils
import com.example.zcfs.util.glide.GlideUtil

class JoinCourseAdapter(layoutResId: Int, data: List<ClassDetailBean>) :
BaseQuickAdapter<ClassDetailBean, BaseViewHolder>(layoutResId, data) {

override fun convert(helper: BaseViewHolder, item: ClassDetailBean) {
helper.setText(
R.id.tv_course_title,
item.goods_name
)
.setText(
R.id.tv_course_price,
"¥" + item.price
)
.setText(
R.id.tv_course_type,
item.goods_type_text
)

GlideUtil.load(
mContext,
item.thumb,
helper.getView<AppCompatImageView>(R.id.iv_cover)
)

helper.getView<TextView>(R.id.tv_course_price)
.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))


val line = helper.getView<TextView>(R.id.tv_line)
// Hides the divider only for the row at the last index of data, e.g. position 3 of 4 items; the
// else branch restores it when a recycled view lands elsewhere.
if (helper.layoutPosition == data.size - 1) {
//最后一条
line.visibility = View.GONE
} else {
line.visibility = View.VISIBLE
}

}
}
