/*
 * Binds the thumbnail, title, update time text and view count for each item, using ids from an
 * imported R in another package.
 */
package com.example.zcfs.ui.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.model.entity.HomeModelBean
import com.example.zcfs.util.glide.GlideUtil

class HomeModelInformationAdapter(layoutResId: Int, data: List<HomeModelBean>) :
    BaseQuickAdapter<HomeModelBean, BaseViewHolder>(layoutResId, data) {


    override fun convert(helper: BaseViewHolder, item: HomeModelBean) {
        val img = helper.getView<AppCompatImageView>(R.id.img)
        GlideUtil.load(mContext,item.thumb,img)
        // views goes through toLong, so the count shows as a whole number before the suffix.
        helper.setText(R.id.tv_title,item.title).setText(R.id.tv_time,item.update_time_text)
            .setText(R.id.tv_views,item.views.toLong().toString()+"浏览")
    }
}
