/*
 * Binds IntegralBean point records into rows showing the remark, the creation time and a signed,
 * colored point amount.
 */
package com.example.zcfs.ui.adapter

import android.graphics.Color
import android.widget.TextView

import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.model.entity.IntegralBean
import com.example.zcfs.util.Utils

class IntegralListAdapter(layoutResId: Int, data: List<IntegralBean>) :
BaseQuickAdapter<IntegralBean, BaseViewHolder>(layoutResId, data) {

override fun convert(helper: BaseViewHolder, item: IntegralBean) {
helper.setText(
R.id.tv_title,
item.remark
)
.setText(
R.id.tv_time,
item.wap_create_time
)

val pointTv = helper.getView<TextView>(com.example.zcfs.R.id.tv_point)
// set_type 1 shows "+point" in the theme color and 2 shows "-point" in black; other values leave
// the view's text and color from its last bind.
when (item.set_type) {
1 -> {
pointTv.text = "+" + item.point
pointTv.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
}
2 -> {
pointTv.text = "-" + item.point
pointTv.setTextColor(mContext.getColor(com.example.zcfs.R.color.color_black))
}
}
}
}
