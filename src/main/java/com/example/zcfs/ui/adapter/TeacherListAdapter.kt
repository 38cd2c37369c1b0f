/*
 * Binds teachers to rows with a head image and a name. When the first item in the list has isLive
 * 1, it also adds a role tag colored from the theme.
 */
package com.example.zcfs.ui.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.model.entity.TeacherBean
import com.example.zcfs.util.Utils
import com.example.zcfs.util.glide.GlideUtil

/**
 * @desc  : 老师列表
 *
 */
class TeacherListAdapter(layoutResId: Int, data: List<TeacherBean>?) : BaseQuickAdapter<TeacherBean, BaseViewHolder>(layoutResId,data) {
    override fun convert(helper: BaseViewHolder, item: TeacherBean) {
        val ivHead = helper.getView<AppCompatImageView>(R.id.iv_head)
        GlideUtil.loadHead(mContext,item.thumb,ivHead)
        helper.setText(R.id.tv_name,item.teacher_name)
        // tv_job and the colors come from the app's R class, while iv_head and tv_name come from
        // the imported R.
        val tvJob = helper.getView<TextView>(com.example.zcfs.R.id.tv_job)
        // The check reads data[0], so the first teacher decides for every row whether the tag is
        // shown. Otherwise the tag is left untouched.
        if (data[0].isLive!=null && data[0].isLive==1){
            tvJob.visibility = View.VISIBLE
            // mutate gives this view its own background drawable, so setting the color does not
            // change other views that share the same drawable resource.
            val drawableMain = tvJob.background.mutate() as GradientDrawable
            // is_at 0 gets the main label on the theme color. Any other value, including null,
            // gets the assistant label on the second color.
            if (item.is_at!=null && (item.is_at==0)){
                helper.setText(com.example.zcfs.R.id.tv_job,"主讲")
                drawableMain.setColor(Color.parseColor(Utils.getThemeColor(mContext)))
                tvJob.setTextColor(mContext.getColor(com.example.zcfs.R.color.color_white))
            }else{
                helper.setText(com.example.zcfs.R.id.tv_job,"助教")
                drawableMain.setColor(Color.parseColor(Utils.getSecondColor(mContext)))
                tvJob.setTextColor(mContext.getColor(com.example.zcfs.R.color.color_white))
            }
        }
    }
}
