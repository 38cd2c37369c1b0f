/*
 * Binds a home-page live course card with its name, a fixed series-course tag, the live time text,
 * a cover image, an optional series header and a live-state badge. The series header shows only
 * when the item has a series course with a goods_sn. The badge's label and background depend on
 * live_status. Any other status clears both, so a reused card does not keep an earlier badge.
 */
package com.example.zcfs.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.baijiayun.live.ui.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.util.Constants

class HomeLiveAdapter(layoutResId: Int, data: List<ClassDetailBean>?) :
    BaseQuickAdapter<ClassDetailBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: ClassDetailBean) {
        helper.setText(R.id.tv_name,item.goods_name)
            .setText(R.id.tv_course_type,"系列课")
            .setText(R.id.tv_time,item.live_time_text)

        // Glide loads the thumb asynchronously into the cover, tied to the adapter's mContext.
        Glide.with(mContext).load(item.thumb).into(helper.getView<AppCompatImageView>(R.id.iv_cover))
        //系列课信息
        val llTop = helper.getView<LinearLayout>(com.example.zcfs.R.id.ll_top)
        // Both seriesCourse and its goods_sn must be non-null. Otherwise the header is hidden.
        if(item.seriesCourse!=null&&item.seriesCourse.goods_sn!=null){
            llTop.visibility=View.VISIBLE
            helper.setText(com.example.zcfs.R.id.tv_series_name,item.seriesCourse.series_goods_name)
        }else{
            llTop.visibility=View.GONE
        }
        //状态
        val tvState = helper.getView<TextView>(R.id.tv_state)
        // Only statuses 1 and 2 set a label and background. Other values clear the state view.
        when(item.live_status){
            Constants.LIVING->{
                tvState.text="正在直播"
                tvState.setBackgroundResource(com.example.zcfs.R.drawable.home_live_bg_living)
            }Constants.WAIT_LIVE->{
                tvState.text="即将直播"
                tvState.setBackgroundResource(com.example.zcfs.R.drawable.home_live_bg_wait)
            }else->{
                tvState.text=""
                // Resource id 0 removes any background drawable from the badge.
                tvState.setBackgroundResource(0)
            }
        }
    }
}
