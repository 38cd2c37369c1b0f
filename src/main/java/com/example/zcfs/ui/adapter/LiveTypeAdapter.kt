/*
 * Binds LiveTypeBean entries into a type selector, showing item.type and styling the row whose
 * isCheck is 1 as selected.
 */
package com.example.zcfs.ui.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.R
import com.example.zcfs.model.entity.LiveTypeBean
import com.example.zcfs.util.Utils

class LiveTypeAdapter(layoutResId: Int, data: List<LiveTypeBean>) :
BaseQuickAdapter<LiveTypeBean, BaseViewHolder>(layoutResId, data) {

override fun convert(helper: BaseViewHolder, item: LiveTypeBean) {
helper.setText(
R.id.tv_item,
item.type
)

val itemTv = helper.getView<TextView>(R.id.tv_item)
// Any isCheck other than 1 counts as unselected; both branches set color, typeface and background
// so a recycled view never keeps the selected style.
if (item.isCheck == 1) {
//选中
itemTv.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
itemTv.typeface = Typeface.DEFAULT_BOLD
itemTv.setBackgroundResource(R.drawable.live_type_select_bg)
} else {
itemTv.setTextColor(mContext.getColor(R.color.color_black))
itemTv.typeface = Typeface.DEFAULT
itemTv.setBackgroundResource(R.color.color_white)
}

}
}
