/*
 * Binds collected ClassDetailBean courses into swipeable rows with live status or type text, a
 * split price, cover and an edit-mode checkbox. setEditState picks the mode for later binds,
 * checkbox changes go to the OnCheckChangeListener, and clicks on content and right go through the
 * adapter's child click listeners.
 */
package com.example.zcfs.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.R
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.util.Constants
import com.example.zcfs.util.Utils
import com.example.zcfs.util.glide.GlideUtil
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout

class MyCollectionAdapter(layoutResId: Int, data: List<ClassDetailBean>) :
BaseQuickAdapter<ClassDetailBean, BaseViewHolder>(layoutResId, data) {

/**
 * Edit-mode flag: 1 shows the checkboxes and disables left swipe; any other value hides them and
 * allows swiping.
 */
private var isEdit = 0
/**
 * Must be set through setOnCheckChangeListener before any checkbox changes, because the change
 * handler dereferences it with !!.
 */
private var listener: OnCheckChangeListener? = null

override fun convert(helper: BaseViewHolder, item: ClassDetailBean) {
helper.setText(
com.baijiayun.live.ui.R.id.tv_name,
item.goods_name
)
.setText(
R.id.tv_course_people,
item.goods_type_text
)
.setText(
R.id.tv_study_num,
item.people_number.toString() + "人"
)

val peopleTv = helper.getView<TextView>(R.id.tv_course_people)

val liveStateLl = helper.getView<LinearLayout>(R.id.ll_live_state)

// Here every goods_type 3 item shows live state, whatever its course_mode.
if (item.goods_type == 3) {
peopleTv.visibility = View.GONE
liveStateLl.visibility = View.VISIBLE

val dot = helper.getView<TextView>(R.id.tv_live_point)
when (item.live_status) {
Constants.LIVING -> {//直播中
dot.setTextColor(mContext.getColor(R.color.living))
helper.setText(R.id.tv_live_state, "直播中")
}
Constants.WAIT_LIVE -> {//未开始
dot.setTextColor(mContext.getColor(R.color.wait_live))
helper.setText(R.id.tv_live_state, "待开播")
}
Constants.LIVE_END -> {//已结束
dot.setTextColor(mContext.getColor(R.color.live_end))
helper.setText(R.id.tv_live_state, "已结束")
}
Constants.LIVE_PLAYBACK -> {//回放
dot.setTextColor(mContext.getColor(R.color.live_playback))
helper.setText(R.id.tv_live_state, "看回放")
}
}
} else {
peopleTv.visibility = View.VISIBLE

if (liveStateLl != null)
liveStateLl.visibility = View.GONE
}

//拆分出整数部分
val priceTv = helper.getView<TextView>(R.id.tv_sale_price)
val priceStr = item.price
// Splits the price at dots: "12.50" gives "12" and "50", shown as "12" and ".50"; "12" alone hides
// the decimal view.
val priceList = priceStr.split(".")

val tinyPriceTv = helper.getView<TextView>(R.id.tv_decimal_places_sale_price)
val decimalPlaceTv = helper.getView<TextView>(R.id.tv_point_price)
tinyPriceTv.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
decimalPlaceTv.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
priceTv.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))

if (item.price.toDouble() == 0.0) {
priceTv.visibility = View.GONE
decimalPlaceTv.visibility = View.GONE
tinyPriceTv.text = mContext.getString(R.string.free)
} else {
priceTv.visibility = View.VISIBLE
decimalPlaceTv.visibility = View.VISIBLE
priceTv.text = "¥"
tinyPriceTv.text = priceList[0]

if (priceList.size > 1) {
decimalPlaceTv.visibility = View.VISIBLE
decimalPlaceTv.text = "." + priceList[1]
} else {
decimalPlaceTv.visibility = View.GONE
}
}

GlideUtil.load(
mContext,
item.thumb,
helper.getView<AppCompatImageView>(R.id.iv_cover)
)


val selectCb = helper.getView<CheckBox>(R.id.check_box)
val easyLayout = helper.getView<EasySwipeMenuLayout>(R.id.easy_layout)

// isSelect 0 leaves the box unchecked and any other value checks it; swiping is turned off only
// while editing.
if (isEdit == 1) {
selectCb.visibility = View.VISIBLE
easyLayout.setCanLeftSwipe(false)

if (item.isSelect == 0)
selectCb.isChecked = false
else
selectCb.isChecked = true
} else {
selectCb.visibility = View.GONE
easyLayout.setCanLeftSwipe(true)
}


// Reports the holder's current layout position, not an index captured at bind time, and replaces
// any listener left on this recycled checkbox by an earlier bind.
selectCb.setOnCheckedChangeListener { buttonView, isChecked ->
listener!!.onCheckChange(helper.layoutPosition, isChecked)
}

helper.addOnClickListener(R.id.content)
.addOnClickListener(R.id.right)
}

/**
 * Only stores the flag; rows already on screen show the new mode after they are next bound, for
 * example after notifyDataSetChanged.
 */
fun setEditState(isEdit: Int) {
this.isEdit = isEdit
}

fun setOnCheckChangeListener(listener: OnCheckChangeListener) {
this.listener = listener
}

interface OnCheckChangeListener {
fun onCheckChange(position: Int, isCheck: Boolean)
}

}
