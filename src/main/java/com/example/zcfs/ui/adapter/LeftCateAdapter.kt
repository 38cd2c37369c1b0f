/*
 * Binds CateCourseBean categories into a side list, choosing each row's background from
 * item.isSelect and the row's position, and marking the selected row with a themed indicator and
 * bold black text.
 */
package com.example.zcfs.ui.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.R
import com.example.zcfs.model.entity.CateCourseBean
import com.example.zcfs.util.Utils

class LeftCateAdapter(layoutResId: Int, data: List<CateCourseBean>) :
BaseQuickAdapter<CateCourseBean, BaseViewHolder>(layoutResId, data) {

override fun convert(helper: BaseViewHolder, item: CateCourseBean) {
helper.setText(
R.id.tv_item,
item.title
)

val itemTv = helper.getView<TextView>(R.id.tv_item)
val root = helper.getView<RelativeLayout>(R.id.root)
val selectTv = helper.getView<TextView>(R.id.tv_select)

// The cast requires tv_select's background to be a GradientDrawable, which is then tinted with the
// theme color.
val back = selectTv.background as GradientDrawable
back.setColor(Color.parseColor(Utils.getThemeColor(mContext)))

// isSelect 1 uses white_bg; 2 uses left_cate_bottom_right_12, or rounded_gray_bg_cate_recycler at
// position 0; 3 uses left_cate_top_right_12.
when (item.isSelect) {
1 -> {//如果是选中的
root.setBackgroundResource(R.drawable.white_bg)
}
2 -> {
root.setBackgroundResource(R.drawable.left_cate_bottom_right_12)

if (helper.layoutPosition == 0)
root.setBackgroundResource(R.drawable.rounded_gray_bg_cate_recycler)
}
3 -> {
root.setBackgroundResource(R.drawable.left_cate_top_right_12)
}
else -> {//未选中的条目
root.setBackgroundResource(R.drawable.gray_bg)

//当前条目为第一个条目
if (helper.layoutPosition == 0)
root.setBackgroundResource(R.drawable.left_cate_top_right_12)

if (helper.layoutPosition == data.size - 1)
root.setBackgroundResource(R.drawable.left_cate_bottom_right_12)

//只有一个条目
if (data.size == 1)
root.setBackgroundResource(R.drawable.rounded_gray_bg_cate_recycler)
}
}
if (item.isSelect == 1) {
selectTv.visibility = View.VISIBLE
itemTv.typeface = Typeface.DEFAULT_BOLD
itemTv.setTextColor(mContext.getColor(R.color.color_black))
} else {
selectTv.visibility = View.GONE
itemTv.typeface = Typeface.DEFAULT
itemTv.setTextColor(mContext.getColor(R.color.color_666))
}

}
}
