/*
 * Binds each item's thumbnail and title. When showType is 2, it also sets the author and tints
 * tv_read with the theme color. Most ids come from an imported R in another package, while tv_read
 * is looked up through the app's own R.
 */
package com.example.zcfs.ui.adapter

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.model.entity.HomeModelBean
import com.example.zcfs.util.Utils
import com.example.zcfs.util.glide.GlideUtil

class HomeModelEBookAdapter(layoutResId: Int, data: List<HomeModelBean>,private  val showType:Int) :
    BaseQuickAdapter<HomeModelBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: HomeModelBean) {
        val img = helper.getView<AppCompatImageView>(R.id.img)
        GlideUtil.load(mContext,item.thumb,img)
        helper.setText(R.id.tv_title,item.title)
        // Any other showType leaves the author text and the tv_read color unset.
        if (showType==2){
            helper.setText(R.id.tv_author,item.author)
            val read = helper.getView<TextView>(com.example.zcfs.R.id.tv_read)
            Utils.setViewColor(read, Utils.getThemeColor(mContext))
        }
    }
}
