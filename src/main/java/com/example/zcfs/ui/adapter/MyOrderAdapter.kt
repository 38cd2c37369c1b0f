/*
 * Binds one OrderDetailBean per row of an order list: fills the title, list price, type text and
 * order number, loads a rounded thumbnail, and shows the paid amount in the theme color with its
 * whole and fractional parts in separate views. Rows whose order_status is 1 also show a pay area,
 * and its cancel and pay buttons report through the adapter's child-click listener.
 */
package com.example.zcfs.ui.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.model.entity.OrderDetailBean
import com.example.zcfs.util.Utils
import com.example.zcfs.util.glide.GlideUtil

class MyOrderAdapter(layoutResId: Int, data: List<OrderDetailBean>) :
    BaseQuickAdapter<OrderDetailBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: OrderDetailBean) {
        helper.setText(R.id.tv_title, item.goods_name)
            .setText(R.id.tv_price, "¥" + item.price)
            .setText(R.id.tv_show_time, item.goods_type_text)
            .setText(R.id.tv_order, "订单号" + item.order_sn)
        val imageView: AppCompatImageView = helper.getView(R.id.iv_image)
        GlideUtil.loadRound(mContext, item.thumb, imageView, 4)
        val tvYuan: TextView = helper.getView(R.id.tv_yuan)
        // Splits the paid amount's text at the decimal point so the whole and fractional parts can
        // be styled apart; "12.5" gives "12" and ".5", while "12" gives one part and the fraction
        // view is hidden.
        val split = item.pay_price.toString().split(".")
        val tvPrice: TextView = helper.getView(R.id.tv_price_now)
        val tvFloatPrice: TextView = helper.getView(R.id.tv_pot_num)
        tvPrice.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        tvFloatPrice.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        tvYuan.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        tvYuan.text = "¥"
        tvPrice.text = split[0]
        if (split.size > 1) {
            tvFloatPrice.visibility = View.VISIBLE
            tvFloatPrice.text = "." + split[1]
        } else {
            tvFloatPrice.visibility = View.GONE
        }


        val llPay = helper.getView<LinearLayout>(R.id.ll_pay)
        // Both branches set visibility because row views are recycled; otherwise a pay area left
        // visible by an unpaid order could show on a paid one.
        if (item.order_status != null && item.order_status == 1) {
            llPay.visibility = View.VISIBLE
            val btnCancelOrder: TextView = helper.getView(R.id.tv_cancel_order)
            // The cast throws unless the cancel button's background is a GradientDrawable; its
            // fill is recolored to the theme color.
            val background: GradientDrawable = btnCancelOrder.background as GradientDrawable
            background.setColor(Color.parseColor(Utils.getThemeColor(mContext)))
            helper.addOnClickListener(R.id.tv_cancel_order)
                .addOnClickListener(R.id.tv_pay)
        } else {
            llPay.visibility = View.GONE
        }

    }
}
