/*
 * Binds ClassDetailBean courses into a record list with name, type text and cover; for goods_type
 * 3 it shows either a live-status label or a people-count string, depending on course_mode.
 */
package com.example.zcfs.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.util.Constants
import com.example.zcfs.util.glide.GlideUtil

class MineRecordAdapter(layoutResId: Int, data: List<ClassDetailBean>) :
BaseQuickAdapter<ClassDetailBean, BaseViewHolder>(layoutResId, data) {

override fun convert(helper: BaseViewHolder, item: ClassDetailBean) {
helper.setText(
R.id.tv_name,
item.goods_name
)
.setText(
R.id.tv_course_people,
item.goods_type_text
)

val peopleTv = helper.getView<TextView>(R.id.tv_course_people)

val liveStateLl = helper.getView<LinearLayout>(com.example.zcfs.R.id.ll_live_state)

// Only goods_type 3 with a course_mode other than 2 hides the type text and shows the live-state
// row; goods_type 3 with course_mode 2 takes the else branch.
if (item.goods_type == 3 && item.course_mode != 2) {
peopleTv.visibility = View.GONE
liveStateLl.visibility = View.VISIBLE

val dot = helper.getView<TextView>(com.example.zcfs.R.id.tv_live_point)
// Each Constants live status sets the dot color and label together; a status matching none of the
// four leaves both as they were last bound.
when (item.live_status) {
Constants.LIVING -> {//直播中
dot.setTextColor(mContext.getColor(com.example.zcfs.R.color.living))
helper.setText(R.id.tv_live_state, "直播中")
}
Constants.WAIT_LIVE -> {//未开始
dot.setTextColor(mContext.getColor(com.example.zcfs.R.color.wait_live))
helper.setText(R.id.tv_live_state, "待开播")
}
Constants.LIVE_END -> {//已结束
dot.setTextColor(mContext.getColor(com.example.zcfs.R.color.live_end))
helper.setText(R.id.tv_live_state, "已结束")
}
Constants.LIVE_PLAYBACK -> {//回放
dot.setTextColor(mContext.getColor(com.example.zcfs.R.color.live_playback))
helper.setText(R.id.tv_live_state, "看回放")
}
}

} else {
peopleTv.visibility = View.VISIBLE

if (liveStateLl != null)
liveStateLl.visibility = View.GONE
}

// For goods_type 3 with course_mode 2, the type text set at the top is replaced by the
// live_course_type2 string formatted with course_people.
if (item.goods_type == 3) {
if (item.course_mode == 2) {
helper.setText(
R.id.tv_course_people,
mContext.getString(com.example.zcfs.R.string.live_course_type2, item.course_people)
)
}
}

GlideUtil.load(
mContext,
item.thumb,
helper.getView<AppCompatImageView>(R.id.iv_cover)
)
}
}
