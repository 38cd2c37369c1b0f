/*
 * Fills each course card from a HomeModelBean with its title, type label, count, thumbnail, a
 * price split into integer and decimal views, and a share amount row. Items with goods_type 3
 * replace the type label with a live-status row, unless course_mode is 2. The price views are all
 * tinted with the theme color. After setKind() is called, convert also adjusts the last item's
 * right margin, using defaultRightMargin to restore the other items.
 */
package com.example.zcfs.ui.adapter

import android.graphics.Color
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.R
import com.example.zcfs.model.entity.HomeModelBean
import com.example.zcfs.util.Constants
import com.example.zcfs.util.Utils
import com.example.zcfs.util.glide.GlideUtil

class HomeModelClassAdapter(layoutResId: Int, data: List<HomeModelBean>) :
    BaseQuickAdapter<HomeModelBean, BaseViewHolder>(layoutResId, data) {
    /**
     * Starts at 1 and changes only through setKind(); the margin handling in convert runs only
     * when this is 2.
     */
    private var kind = 1//为2时最后一项添加右边距
    /**
     * Read from the layout params the first time a holder is bound while kind is 2, then reused so
     * that a recycled view moving off the last position gets its margin back.
     */
    private var defaultRightMargin: Int? = null

    override fun convert(helper: BaseViewHolder, item: HomeModelBean) {
        helper.setText(R.id.tv_name, item.title)
            .setText(R.id.tv_goods_type_name, item.goods_type_name)
            .setText(R.id.tv_study_num, item.people_number.toInt().toString() + "人")
        val tvGoodsTypeName = helper.getView<TextView>(R.id.tv_goods_type_name)
        val llLiveState = helper.getView<LinearLayout>(R.id.ll_live_state)
        // Both branches set the visibility of the label and the live row, because a recycled
        // holder keeps whatever state the previous item left.
        if (item.goods_type == 3) {
            tvGoodsTypeName.visibility = GONE
            llLiveState.visibility = VISIBLE
            val llLivePoint: TextView = helper.getView<TextView>(R.id.tv_live_point)
            // Only the four listed constants change the dot color and status text; any other
            // live_status value sets neither.
            when(item.live_status) {
                Constants.LIVING -> {
                    llLivePoint.setTextColor(mContext.getColor(R.color.living))
                    helper.setText(R.id.tv_live_status, "直播中")
                }
                Constants.WAIT_LIVE -> {
                    llLivePoint.setTextColor(mContext.getColor(R.color.wait_live))
                    helper.setText(R.id.tv_live_status, "待开播")
                }
                Constants.LIVE_END -> {
                    llLivePoint.setTextColor(mContext.getColor(R.color.live_end))
                    helper.setText(R.id.tv_live_status, "已结束")
                }
                Constants.LIVE_PLAYBACK -> {
                    llLivePoint.setTextColor(mContext.getColor(R.color.live_playback))
                    helper.setText(R.id.tv_live_status, "看回放")
                }
            }
            // For live items this overwrites the people count set above with live_time_text.
            helper.setText(R.id.tv_study_num,item.live_time_text)
            // With course_mode 2 the type label comes back, now filled from live_course_type2 with
            // course_people instead of goods_type_name.
            if (item.course_mode!=null && item.course_mode==2){

                tvGoodsTypeName.visibility = VISIBLE
                llLiveState.visibility = GONE
                tvGoodsTypeName.setText(mContext.getString(R.string.live_course_type2,item.course_people))
            }
        }else {
            tvGoodsTypeName.visibility = VISIBLE
            llLiveState.visibility = GONE
        }
        val tvPrice = helper.getView<TextView>(R.id.tv_price_symbol)
        // Splits the Double's string form, so 19.9 gives ["19", "9"] and 20.0 gives ["20", "0"].
        var priceArray = item.price.toString().split(".")
        val tvPriceInt = helper.getView<TextView>(R.id.tv_price_int)
        val tvPriceDecimal = helper.getView<TextView>(R.id.tv_price_decimal)
        tvPriceInt.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        tvPriceDecimal.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        tvPrice.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        // A zero price hides the symbol and decimal views, and the integer view shows the free
        // string instead.
        if (item.price == 0.0) {
            tvPrice.visibility = GONE
            tvPriceDecimal.visibility = GONE
            tvPriceInt.text = mContext.getString(R.string.free)
        } else {
            tvPrice.visibility = VISIBLE
            tvPriceDecimal.visibility = VISIBLE
            tvPrice.text = "¥"
            tvPriceInt.text = priceArray[0]
            if (priceArray.size > 1) {
                // A decimal part of "0" hides the decimal view, so 20.0 shows "¥" and "20", while
                // 19.9 shows "¥", "19" and ".9".
                if (priceArray[1].toInt() == 0) {
                    tvPriceDecimal.visibility = GONE
                } else {
                    tvPriceDecimal.visibility = VISIBLE
                    tvPriceDecimal.text = "." + priceArray[1]
                }
            } else {
                tvPriceDecimal.visibility = GONE
            }
        }
        val img = helper.getView<AppCompatImageView>(R.id.img)
        GlideUtil.load(mContext, item.thumb, img)

        if (kind == 2) {
            val llBg = helper.getView<LinearLayout>(R.id.ll_bg)
            val layoutParams = llBg.layoutParams as LinearLayout.LayoutParams
            // Captured only once, from whichever holder is bound first, and then applied to every
            // non-last item.
            if (defaultRightMargin == null) defaultRightMargin = layoutParams.rightMargin
            // layoutPosition equals data.size - 1 only for the last item, which gets a 16dp right
            // margin.
            if (helper.layoutPosition == data.size - 1) {
                layoutParams.rightMargin = Utils.dip2px(mContext, 16f)
            } else {
                layoutParams.rightMargin = defaultRightMargin!!
            }
            llBg.layoutParams = layoutParams
        }
        val llMoney = helper.getView<LinearLayout>(R.id.ll_share_money)
        // The rebate row is shown only when is_rebate is 1 and share_money is above zero;
        // otherwise it is hidden, which also resets recycled rows.
        if (item.is_rebate != null && item.is_rebate == 1 && item.share_money.compareTo(0) > 0) {
            llMoney.visibility = VISIBLE
            helper.setText(R.id.tv_share_money, item.share_money.toString())
        }else{
            llMoney.visibility = GONE
        }
    }

    /**
     * Switches to kind 2 for good, since nothing sets it back. It only affects items bound after
     * the call.
     */
    fun setKind(){
        this.kind = 2
    }
}
