/*
 * Binds each CourseScheduleBean to a schedule row showing the course and teacher names, an
 * optional lesson title, the teacher head and rounded cover images, a mode tag, and a live-state
 * label with a time line. The live_status constant picks one color shared by the point icon and
 * the state label. It also decides whether startTime or endTime goes into the time text.
 */
package com.example.zcfs.ui.adapter

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.R
import com.example.zcfs.model.entity.CourseScheduleBean
import com.example.zcfs.util.Constants
import com.example.zcfs.util.glide.GlideUtil
import com.example.zcfs.widget.FontIconView

class UserLiveListAdapter(layoutResId: Int, data: List<CourseScheduleBean>?) : BaseQuickAdapter<CourseScheduleBean, BaseViewHolder>(layoutResId,data) {
    override fun convert(helper: BaseViewHolder, item: CourseScheduleBean) {
        helper.setText(R.id.tv_title,item.goods_name)
                .setText(R.id.tv_name,item.teacher_name)
                .setText(R.id.tv_course_title,item.title)
        val tvCourseTitle = helper.getView<TextView>(R.id.tv_course_title)
        // The lesson title row is hidden when title is null or empty.
        if (item.title!=null && item.title.isNotEmpty()){
            tvCourseTitle.visibility = View.VISIBLE
        }else{
            tvCourseTitle.visibility = View.GONE
        }
        val iv_head = helper.getView<AppCompatImageView>(R.id.iv_head)
        GlideUtil.loadHead(mContext,item.teacher_thumb,iv_head)
        val ivCover = helper.getView<AppCompatImageView>(R.id.iv_cover)
        GlideUtil.loadRound(mContext,item.thumb,ivCover,2)
        // course_mode 2 formats the tag from course_people through the live_course_type2 string.
        // Every other mode, null included, shows the fixed live label.
        if (item.course_mode != null && item.course_mode == 2){
            helper.setText(R.id.tv_tag,mContext.getString(R.string.live_course_type2,item.course_people))
        }else{
            helper.setText(R.id.tv_tag,"直播")
        }
        val tvLivePoint = helper.getView<FontIconView>(R.id.tv_live_point)
        val tvLiveState = helper.getView<TextView>(R.id.tv_live_state)
        // Each state builds the time as dateString, two spaces, then a time. LIVING appends
        // startTime with a start suffix, WAIT_LIVE shows startTime-endTime, and LIVE_END and
        // LIVE_PLAYBACK append endTime with an end suffix. A status outside these four leaves the
        // recycled view's colors and texts in place.
        if ((item.live_status != null) && item.live_status== Constants.LIVING) {
            tvLivePoint.setTextColor(mContext.getColor(R.color.living))
            tvLiveState.setTextColor(mContext.getColor(R.color.living))
            tvLiveState.text = "直播中"
            helper.setText(R.id.tv_time,item.dateString+"  "+item.startTime + "开始")
        } else if ((item.live_status != null) && item.live_status==Constants.WAIT_LIVE) {
            tvLivePoint.setTextColor(mContext.getColor(R.color.wait_live))
            tvLiveState.setTextColor(mContext.getColor(R.color.wait_live))
            tvLiveState.text = "待开播"
            helper.setText(R.id.tv_time,item.dateString+"  "+item.startTime+"-"+item.endTime)
        } else if ((item.live_status != null) && item.live_status==Constants.LIVE_END) {
            tvLivePoint.setTextColor(mContext.getColor(R.color.live_end_new))
            tvLiveState.setTextColor(mContext.getColor(R.color.live_end_new))
            tvLiveState.text = "已结束"
            helper.setText(R.id.tv_time,item.dateString+"  "+item.endTime + "结束")
        } else if ((item.live_status != null) && item.live_status==Constants.LIVE_PLAYBACK) {
            //直播结束 看录播
            tvLivePoint.setTextColor(mContext.getColor(R.color.live_playback))
            tvLiveState.setTextColor(mContext.getColor(R.color.live_playback))
            tvLiveState.text = "看回放"
            helper.setText(R.id.tv_time,item.dateString+"  "+item.endTime + "结束")
        }
    }
}
