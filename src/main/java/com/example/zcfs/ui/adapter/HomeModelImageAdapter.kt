/*
 * Binds each item's thumbnail through GlideUtil and its title into a caption cell, using view ids
 * from an imported R in a package other than the app's own.
 */
package com.example.zcfs.ui.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.model.entity.HomeModelBean
import com.example.zcfs.util.glide.GlideUtil

class HomeModelImageAdapter(layoutResId: Int, data: List<HomeModelBean>) :
    BaseQuickAdapter<HomeModelBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: HomeModelBean) {
        val img = helper.getView<AppCompatImageView>(R.id.img)
        GlideUtil.load(mContext,item.thumb,img)
        helper.setText(R.id.tv_title,item.title)
    }
}
