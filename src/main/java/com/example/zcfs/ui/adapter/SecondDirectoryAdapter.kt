/*
 * Binds each lesson of a course directory: its title, its duration and a font icon chosen by
 * lesson type. A trailing status area shows a trial badge, the study progress or, for live
 * lessons, the live state in its own colour. Lock and download icons follow is_show and
 * is_has_ware, and the icon group's end margin is set from those two fields.
 */
package com.example.zcfs.ui.adapter

import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.model.entity.CourseDirectoryBean
import com.example.zcfs.util.Constants
import com.example.zcfs.util.Utils
import com.example.zcfs.widget.FontIconView

class SecondDirectoryAdapter(layoutResId: Int, data: List<CourseDirectoryBean>?) : BaseQuickAdapter<CourseDirectoryBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: CourseDirectoryBean) {
        helper.setText(R.id.tv_title,item.title)
              .setText(R.id.tv_time,item.time_text)

        val ivIcon = helper.getView<FontIconView>(R.id.tv_type)
        val llEnd = helper.getView<LinearLayout>(com.example.zcfs.R.id.ll_end)
        val ivFree = helper.getView<AppCompatImageView>(com.example.zcfs.R.id.iv_free)
        val tvPercent = helper.getView<TextView>(com.example.zcfs.R.id.tv_percent)
        // Keep the layout's own text colour so every bind starts from it.
        if (tvPercent.tag == null) tvPercent.tag = tvPercent.textColors
        (tvPercent.tag as? ColorStateList)?.let { tvPercent.setTextColor(it) }

        //设置不同类型的icon
        when(item.lib_type){
            // Types 1 and 5 share the video icon, and types 2 and 6 share the audio icon. Any
            // other type sets no icon text here.
            1,5->ivIcon.text = mContext.getString(com.example.zcfs.R.string.icon_video)
            2,6->ivIcon.text = mContext.getString(com.example.zcfs.R.string.icon_audio)
            3->ivIcon.text = mContext.getString(com.example.zcfs.R.string.icon_live)
            4->ivIcon.text = mContext.getString(com.example.zcfs.R.string.icon_image_text)
         }
        //判断是否为试听
        if (item.is_try == 1){
            // A trial lesson shows only the free badge and hides the progress area.
            llEnd.visibility = View.GONE
            ivFree.visibility = View.VISIBLE
        }else{
            //显示已学百分比
            if (TextUtils.isEmpty(item.study_text)) llEnd.visibility = View.GONE else {
                llEnd.visibility = View.VISIBLE
                if (item.lib_type==4){
                    // Image-text lessons (type 4) show the label alone. Other types append
                    // study_text, so a value X reads 已学X.
                    tvPercent.text = "已学"
                }else{
                    tvPercent.text = "已学"+item.study_text
                }
          }
            ivFree.visibility = View.GONE
        }

        //直播判断
        if (item.lib_type==3){
            // This comes after the trial and progress branches, so a live lesson always shows the
            // status area, and its text and colour override theirs. A live_status outside the four
            // constants keeps the earlier text.
            llEnd.visibility = View.VISIBLE
            when(item.live_status){
                Constants.LIVING->{
                    tvPercent.setTextColor(mContext.getColor(com.example.zcfs.R.color.living))
                    helper.setText(com.example.zcfs.R.id.tv_percent,"直播中") }
                Constants.WAIT_LIVE->{tvPercent.setTextColor(mContext.getColor(com.example.zcfs.R.color.wait_live))
                    helper.setText(com.example.zcfs.R.id.tv_percent,"待开播") }
                Constants.LIVE_END->{tvPercent.setTextColor(mContext.getColor(com.example.zcfs.R.color.color_999))
                    helper.setText(com.example.zcfs.R.id.tv_percent,"已结束") }
                Constants.LIVE_PLAYBACK->{tvPercent.setTextColor(mContext.getColor(com.example.zcfs.R.color.live_playback))
                    helper.setText(com.example.zcfs.R.id.tv_percent,"看回放") }
             }
         }

        //判断是否上锁
        val ivLock = helper.getView<AppCompatImageView>(com.example.zcfs.R.id.iv_lock)
        if (item.is_show==0){
            ivLock.visibility = View.VISIBLE
        }else{
            ivLock.visibility = View.GONE
         }

        //判断是否下载
        val ivDownload = helper.getView<FontIconView>(com.example.zcfs.R.id.iv_download)

        if (item.is_has_ware == 1){
            ivDownload.visibility = View.VISIBLE
        }else
            ivDownload.visibility = View.GONE

        //根据锁和下载图标的显示情况调整右边距
        val llImage = helper.getView<LinearLayout>(com.example.zcfs.R.id.ll_image)
        val params = llImage.layoutParams as RelativeLayout.LayoutParams

        // The margin is 0dp only when neither the lock (is_show 1) nor the download icon
        // (is_has_ware 0) is shown. Any other combination gets 16dp.
        if (item.is_show==1&&item.is_has_ware==0){
            params.marginEnd = Utils.dip2px(mContext,0f)
         }else{
            params.marginEnd = Utils.dip2px(mContext,16f)
         }
        // Reassigning the params makes the view request a new layout with the changed margin.
        llImage.layoutParams = params
    }
}
