/*
 * Binds course items to cards showing the name, the type tag, a learner count or live status, a
 * theme-colored price split into integer and fraction parts, a cover and an optional share-money
 * badge. Items with goods_type 3 swap the tag for a live-state row, and among those, course_mode 2
 * swaps back to a tag with signup timing. Calling setKind enables a wider right margin on the last
 * card.
 */
package com.example.zcfs.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.R
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.util.Constants
import com.example.zcfs.util.TimeUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.util.glide.GlideUtil

import java.math.BigDecimal
import java.util.Date

class TeacherClassAdapter(layoutResId: Int, data: List<ClassDetailBean>?) : BaseQuickAdapter<ClassDetailBean, BaseViewHolder>(layoutResId,data) {
    /**
     * kind is 1 by default. setKind sets it to 2, which turns on the last-card margin handling in
     * convert.
     */
    private var kind = 1
    override fun convert(helper: BaseViewHolder, item: ClassDetailBean) {
        // tv_study_num starts with the learner count. The branches below may overwrite it with the
        // live time, signup text or a course count.
        helper.setText(R.id.tv_name, item.goods_name)
                .setText(R.id.tv_tag, item.goods_type_text)
                .setText(
                    R.id.tv_study_num,
                    item.people_number.toInt().toString() + "人"
                )
        val tvTag = helper.getView<TextView>(R.id.tv_tag)
        val llLiveState = helper.getView<LinearLayout>(R.id.ll_live_state)
        if ((item.goods_type != null) && item.goods_type == 3) {
            tvTag.visibility = View.GONE
            llLiveState.visibility = View.VISIBLE
            val tvLivePoint = helper.getView<TextView>(R.id.tv_live_point)
            // Only these four live_status constants set a color and label. Any other value leaves
            // both as the recycled view had them.
            if ((item.live_status != null) && item.live_status==Constants.LIVING) {
                tvLivePoint.setTextColor(mContext.getColor(R.color.living))
                helper.setText(R.id.tv_live_state,"直播中")
            } else if ((item.live_status != null) && item.live_status==Constants.WAIT_LIVE) {
                tvLivePoint.setTextColor(mContext.getColor(R.color.wait_live))
                helper.setText(R.id.tv_live_state,"待开播")
            } else if ((item.live_status != null) && item.live_status==Constants.LIVE_END) {
                tvLivePoint.setTextColor(mContext.getColor(R.color.live_end))
                helper.setText(R.id.tv_live_state,"已结束")
            } else if ((item.live_status != null) && item.live_status==Constants.LIVE_PLAYBACK) {
                //直播结束 看录播
                tvLivePoint.setTextColor(mContext.getColor(R.color.live_playback))
                helper.setText(R.id.tv_live_state,"看回放")
            }
            // For live items, the learner count set above is replaced by live_time_text.
            helper.setText(R.id.tv_study_num,item.live_time_text)
            if (item.course_mode != null && item.course_mode == 2){
                //隐藏直播状态
                tvTag.visibility = View.VISIBLE
                llLiveState.visibility = View.GONE
                tvTag.text = mContext.getString(R.string.live_course_type2,item.course_people)
                // The times are multiplied by 1000 because Date takes milliseconds, so
                // apply_start_time and apply_end_time are treated as seconds.
                val startTime = TimeUtil.getTimeYMDthree(Date(item.apply_start_time*1000))
                val endTime = TimeUtil.getTimeYMDthree(Date(item.apply_end_time*1000))
                // Status 1 or 2 shows when signup starts and status 3 shows when it ends. Any
                // other status keeps live_time_text.
                if (item.status==1 || item.status==2){
                    val num = String.format("%s开始报名",startTime)
                    helper.setText(R.id.tv_study_num,num)
                }else if (item.status==3){
                    val num = String.format("%s结束报名",endTime)
                    helper.setText(R.id.tv_study_num,num)
                }
            }
        } else {
            // goods_type 6 replaces the learner count with the number of courses.
            if (item.goods_type != null && item.goods_type.toInt() == 6){
                helper.setText(R.id.tv_study_num,item.course_count.toString() + "门课程")
            }
            tvTag.visibility = View.VISIBLE
            if (llLiveState != null) {
                llLiveState.visibility = View.GONE
            }
        }
        val tvSymbol = helper.getView<TextView>(R.id.tv_symbol)
        val tvPrice = helper.getView<TextView>(R.id.tv_price)
        val tvPricePoint = helper.getView<TextView>(R.id.tv_price_point)
        tvPrice.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        tvPricePoint.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        tvSymbol.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        // For 100.0, toString gives "100.0" and stripTrailingZeros gives 1E+2. toPlainString turns
        // that back into "100", so split yields one part and the fraction view is hidden. For 12.5
        // the parts are "12" and "5", shown as 12 and .5. Kotlin's split treats "." literally, not
        // as a regex.
        val myPrice =  item.price.toString()
        val bigDecimal = BigDecimal(myPrice)
        val smallDecimal = bigDecimal.stripTrailingZeros()
        val str = smallDecimal.toPlainString()
        val price = str.split(".")
        // A zero price hides the symbol and fraction and shows the free string instead.
        if ((item.price!=null && item.price.toDouble()==0.0)) {
            tvSymbol.visibility = View.GONE
            tvPricePoint.visibility = View.GONE
            tvPrice.text = mContext.getString(R.string.free)
        } else {
            tvSymbol.visibility = View.VISIBLE
            tvPricePoint.visibility = View.VISIBLE
            tvSymbol.text = "¥"
            tvPrice.text = price[0]
            if (price.size > 1) {
                val finiPrice = price[1].toInt()
                if (finiPrice == 0) {
                    tvPricePoint.visibility = View.GONE
                } else {
                    tvPricePoint.visibility = View.VISIBLE
                    tvPricePoint.text = "." + price[1]
                }
            } else {
                tvPricePoint.visibility = View.GONE
            }
        }

        val ivCover = helper.getView<AppCompatImageView>(R.id.iv_cover)
        GlideUtil.load(mContext, item.thumb, ivCover)
        if (kind == 2) {
            val llBg = helper.getView<LinearLayout>(R.id.ll_bg)
            val llParam = llBg.layoutParams as LinearLayout.LayoutParams
            // The first bind stores the view's original right margin in its tag. Recycled cards
            // that are no longer last then get that value back instead of keeping 16dp.
            if (llBg.tag == null) {
                llBg.tag = llParam.rightMargin
            }
            // Only the final position gets 16dp; with 5 items, that is position 4.
            if (helper.layoutPosition == data.size - 1) {
                llParam.rightMargin = Utils.dip2px(mContext, 16F)
            } else {
                llParam.rightMargin = llBg.tag as Int
            }
            llBg.layoutParams = llParam
        }
        val llShareMoney = helper.getView<LinearLayout>(R.id.ll_share_money)
        if (llShareMoney != null) {
            // The badge shows only when is_rebate is 1 and share_money is above zero. The early
            // return keeps the GONE below from hiding it.
            if ((item.is_rebate != null) && item.is_rebate == 1) {
                if (item.share_money.compareTo(0) > 0) {
                    llShareMoney.visibility = View.VISIBLE
                    helper.setText(R.id.tv_freight_price, item.share_money.toString())
                    return
                }
            }
            llShareMoney.visibility = View.GONE
        }
    }
    fun setKind(){
        kind = 2
    }

}
