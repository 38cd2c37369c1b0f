/*
 * Binds one lesson row of a schedule: date parts, title, a start-end time, teacher, thumbnail and
 * a colored live-status badge. The month header and the day/week column appear only when their
 * flags are 1, so rows whose flags are 0 show no header of their own. The height passed to the
 * constructor is a minimum for the last row, so a short list still reaches that height. A row
 * bound later at another position drops back to content height if it carries exactly that height.
 */
package com.example.zcfs.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.model.entity.CourseScheduleBean
import com.example.zcfs.util.Constants
import com.example.zcfs.util.glide.GlideUtil
import com.example.zcfs.widget.FontIconView

/**
 *@Package com.example.zcfs.ui.adapter
 *@Description: 课程表
 */
class CourseScheduleAdapter(
    layoutResId: Int,
    data: List<CourseScheduleBean>?,
    private val height: Int
) : BaseQuickAdapter<CourseScheduleBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: CourseScheduleBean) {
        helper.setText(R.id.tv_month, item.month)
            .setText(com.example.zcfs.R.id.tv_date, item.day)
            .setText(com.example.zcfs.R.id.tv_week, item.week)
            .setText(R.id.tv_title, item.title)
            .setText(R.id.tv_time, item.startTime.toString() + "-" + item.endTime)
            .setText(R.id.tv_name, item.teacher_name)
        val llMonth = helper.getView<LinearLayout>(com.example.zcfs.R.id.ll_month)
        val llDate = helper.getView<LinearLayout>(com.example.zcfs.R.id.ll_date)
        if (item.isShowMonth == 1) {
            llMonth.visibility = View.VISIBLE
        } else {
            llMonth.visibility = View.GONE
        }
        // A day/week flag other than 1 makes the column INVISIBLE, not GONE, so it keeps its width
        // and the rest of the row lines up with rows that show a date.
        if (item.isShowDayAndWeek == 1) {
            llDate.visibility = View.VISIBLE
        } else {
            llDate.visibility = View.INVISIBLE
        }
        val ivThumb = helper.getView<AppCompatImageView>(R.id.iv_avatar)
        GlideUtil.loadHead(mContext, item.thumb, ivThumb)
        val tvLiveBg = helper.getView<TextView>(R.id.tv_live_bg)
        val tvLivePoint = helper.getView<FontIconView>(com.example.zcfs.R.id.tv_live_point)
        val tvLiveStatus = helper.getView<TextView>(R.id.tv_live_status)
        // Each of the four status constants sets the badge background, the dot color, the text
        // color and the label together. Any other live_status value changes none of them, so a
        // recycled row keeps the look of its previous status.
        when (item.live_status) {
            Constants.WAIT_LIVE -> {
                tvLiveBg.setBackgroundResource(com.example.zcfs.R.drawable.live_wait_green_bg)
                tvLivePoint.setTextColor(mContext.getColor(com.example.zcfs.R.color.wait_live))
                tvLiveStatus.setTextColor(mContext.getColor(com.example.zcfs.R.color.wait_live))
                tvLiveStatus.text = "待开播"
            }
            Constants.LIVING -> {
                tvLiveBg.setBackgroundResource(com.example.zcfs.R.drawable.live_living_red_bg)
                tvLivePoint.setTextColor(mContext.getColor(com.example.zcfs.R.color.living))
                tvLiveStatus.setTextColor(mContext.getColor(com.example.zcfs.R.color.living))
                tvLiveStatus.text = "直播中"
            }
            Constants.LIVE_END -> {
                tvLiveBg.setBackgroundResource(com.example.zcfs.R.drawable.live_end_gray_bg)
                tvLivePoint.setTextColor(mContext.getColor(com.example.zcfs.R.color.live_end_new))
                tvLiveStatus.setTextColor(mContext.getColor(com.example.zcfs.R.color.live_end_new))
                tvLiveStatus.text = "已结束"
            }
            Constants.LIVE_PLAYBACK -> {
                tvLiveBg.setBackgroundResource(com.example.zcfs.R.drawable.live_playback_yellow_bg)
                tvLivePoint.setTextColor(mContext.getColor(com.example.zcfs.R.color.live_playback))
                tvLiveStatus.setTextColor(mContext.getColor(com.example.zcfs.R.color.live_playback))
                tvLiveStatus.text = "看回放"
            }
        }
        //设置条目最后的高度
        val llLayout = helper.getView<LinearLayout>(com.example.zcfs.R.id.ll_layout)
        // Before its first layout, getHeight() returns 0, so a fresh last row always gets the
        // fixed height. With a height of 600, a laid-out row of 400 becomes 600, and a row already
        // 800 tall keeps its params.
        if (helper.layoutPosition == data.size - 1) {
            if (llLayout.getHeight() < height) {
                val lastParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // The new params carry MATCH_PARENT width and no margins, and they replace
                // whatever params the row had.
                lastParams.height = height
                llLayout.setLayoutParams(lastParams)
            }
        } else if (llLayout.layoutParams.height == height) {
            // A recycled holder that was stretched as the last row goes back to its content height.
            val params = llLayout.layoutParams
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT
            llLayout.layoutParams = params
        }
    }
}
