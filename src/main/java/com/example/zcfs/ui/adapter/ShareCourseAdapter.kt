package com.example.zcfs.ui.adapter

import androidx.appcompat.widget.AppCompatImageView

import com.example.zcfs.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.util.glide.GlideUtil

class ShareCourseAdapter(layoutResId: Int, data: List<ClassDetailBean>?) : BaseQuickAdapter<ClassDetailBean, BaseViewHolder>(layoutResId, data) {


    override fun convert(helper: BaseViewHolder, item: ClassDetailBean) {
        helper.setText(com.baijiayun.live.ui.R.id.tv_title, item.goods_name)
                .setText(com.baijiayun.live.ui.R.id.tv_type, item.goods_type_text)
                .setText(R.id.tv_price, item.price_text)

        if (item.goods_type == 3) helper.setText(com.baijiayun.live.ui.R.id.tv_type, "直播")
        if (item.course_mode != null && item.course_mode == 2) {
            helper.setText(com.baijiayun.live.ui.R.id.tv_type, mContext.getString(R.string.live_course_type2, item.course_people))
        }
        val imageView: AppCompatImageView = helper.getView(R.id.iv_image)
        GlideUtil.loadRound(mContext, item.thumb, imageView, 2)
    }

}
