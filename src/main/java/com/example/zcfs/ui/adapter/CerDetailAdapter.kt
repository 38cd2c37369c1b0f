/*
 * Binds a grid cell for a CerListBean: the title, a thumbnail loaded through GlideUtil, and a
 * highlight when the item's id equals the id returned by PrefUtil.getCerId. The check runs on
 * every bind, and both branches set the background and text color, so recycled cells switch
 * cleanly between the selected and plain looks.
 */
package com.example.zcfs.ui.adapter

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.model.entity.CerListBean
import com.example.zcfs.util.PrefUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.util.glide.GlideUtil

class CerDetailAdapter(layoutResId: Int, data: List<CerListBean>?) :
    BaseQuickAdapter<CerListBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: CerListBean) {
        helper.setText(R.id.tv_name, item.title)
        val tvBg: TextView = helper.getView(R.id.tv_name)
        val bg: LinearLayout = helper.getView(com.example.zcfs.R.id.ll_bg)
        val ivPic: AppCompatImageView = helper.getView(com.example.zcfs.R.id.iv_pic)
        GlideUtil.load(mContext,item.thumb,ivPic)
        if(item.id == PrefUtil.getCerId(mContext)){
            bg.setBackgroundResource(com.example.zcfs.R.drawable.stroke_theme_color_8dp)
            tvBg.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
            // A 4-unit stroke in the theme color is applied over the stroked drawable, so the
            // border and the text share the color read from Utils.getThemeColor.
            Utils.setViewStrokeColor(bg,4,Utils.getThemeColor(mContext))
        }else{
            bg.setBackgroundResource(com.example.zcfs.R.drawable.rounded_white_bg_8dp)
            tvBg.setTextColor(mContext.getColor(com.example.zcfs.R.color.title_color))
        }
    }

}
