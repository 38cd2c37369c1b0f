/*
 * Binds one promoted order: buyer, goods title and price, order number, goods type, earning,
 * creation time, cover and buyer avatar. It tints the copy button with the theme colour and shows
 * a self-purchase badge. Taps on the copy button go to the host through the adapter's item-child
 * click listener.
 */
package com.example.zcfs.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.model.entity.PromoteOrderDetailBean
import com.example.zcfs.util.TimeUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.util.glide.GlideUtil

class PromoteOrderAdapter(layoutResId: Int, data: List<PromoteOrderDetailBean>) : BaseQuickAdapter<PromoteOrderDetailBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: PromoteOrderDetailBean) {
        helper.setText(com.example.zcfs.R.id.tv_nickname,item.buy_nickname)
            .setText(com.example.zcfs.R.id.tv_course_title,item.goods_name)
            .setText(com.example.zcfs.R.id.tv_course_price,item.price)
            .setText(com.example.zcfs.R.id.tv_order_num,"订单号："+item.order_sn)
            .setText(R.id.tv_radio,item.goods_type_text)
            .setText(com.example.zcfs.R.id.tv_earn,item.money.toDouble().toString())
            .setText(R.id.tv_time, TimeUtil.times(item.create_time.toLong().toString()))

        val courseImg = helper.getView<AppCompatImageView>(R.id.image_cover)
        GlideUtil.load(mContext,item.thumb,courseImg)

        val headAvatar = helper.getView<AppCompatImageView>(R.id.tidu_avatar)
        GlideUtil.loadHead(mContext,item.buy_avatar,headAvatar)

        val copy = helper.getView<TextView>(com.example.zcfs.R.id.tv_copy)
        // Color.parseColor throws IllegalArgumentException if the theme colour text is not a
        // colour it accepts.
        copy.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))

        val selfSell = helper.getView<RelativeLayout>(com.example.zcfs.R.id.rl_self_buy)
        // The badge shows only when the buyer's user_id equals devote_user_id.
        if (item.user_id==item.devote_user_id){
            selfSell.visibility = View.VISIBLE
        }else{
            selfSell.visibility = View.GONE
        }

        // Registers tv_copy as a child view, so taps on it reach the adapter's
        // OnItemChildClickListener with this row's position.
        helper.addOnClickListener(com.example.zcfs.R.id.tv_copy)
    }
}
