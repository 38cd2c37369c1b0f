/*
 * Binds InformationListBean items into list rows, loading the cover through GlideUtil and filling
 * the title, time and view-count text views.
 */
package com.example.zcfs.ui.adapter

import androidx.appcompat.widget.AppCompatImageView

import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.model.entity.InformationListBean
import com.example.zcfs.util.glide.GlideUtil

class InformationListAdapter(layoutResId: Int, data: List<InformationListBean>) :
BaseQuickAdapter<InformationListBean, BaseViewHolder>(layoutResId, data) {

override fun convert(helper: BaseViewHolder, item: InformationListBean) {
GlideUtil.load(
mContext,
item.thumb,
helper.getView<AppCompatImageView>(R.id.iv_cover)
)

// Prefers wap_update_time_text; only when that is null does it fall back to update_time_text, and
// to an empty string when both are null.
var displayTime = item.wap_update_time_text
if (displayTime == null)
displayTime = item.update_time_text?:""
helper.setText(
R.id.tv_title,
item.title
)
.setText(
R.id.tv_time,
displayTime
)
.setText(
R.id.tv_views,
item.views.toString() + "浏览"
)
}
}
