/*
 * Binds each ClassDetailBean to a list row: its title, a selected or unselected background chosen
 * by isSelect, and a price area. The price area shows the free string when the price is zero, and
 * otherwise drops a fractional part that is all zeros. When the adapter's data holds exactly one
 * item, that row is widened to the screen width less 16dp on each side.
 */
package com.example.zcfs.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.util.Utils

/**
 * @Description:VIP类别适配器
 */
class VipKindAdapter(layoutResId: Int, data: List<ClassDetailBean>) :
    BaseQuickAdapter<ClassDetailBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: ClassDetailBean) {
        helper.setText(R.id.tv_title, item.title)
        val view = helper.getView<LinearLayout>(com.example.zcfs.R.id.ll_vip_bg)
        // Any nonzero isSelect counts as selected, not only 1.
        if (item.isSelect != 0) {
            view.setBackgroundResource(com.example.zcfs.R.drawable.vip_kind_select_bg)
        } else {
            view.setBackgroundResource(com.example.zcfs.R.drawable.vip_kind_unselect_bg)
        }
        //只有一条时平铺展开
        if (data.size == 1) {
            val params = view.layoutParams
            params.width =
                mContext.resources.displayMetrics.widthPixels - Utils.dip2px(mContext, 16f) * 2
            view.layoutParams = params
        }

        val tvYuan = helper.getView<TextView>(com.example.zcfs.R.id.tv_yuan)
        val tvMoney = helper.getView<TextView>(com.example.zcfs.R.id.tv_money)
        // For "99.00" the split gives ["99","00"] and point[1].toInt() is 0, so "99" is shown,
        // while "99.50" is shown unchanged.
        val point = item.price.split(".")
        if (item.price.toDouble() == 0.0) {
            tvYuan.visibility = View.GONE
            tvMoney.text = mContext.getString(com.example.zcfs.R.string.free)
        } else {
            tvYuan.visibility = View.VISIBLE
            //小数部分为0时只显示整数部分
            if (point.size > 1) {
                if (point[1].toInt() == 0) {
                    tvMoney.text = point[0]
                } else {
                    tvMoney.text = item.price
                }
            } else {
                tvMoney.text = item.price
            }
        }

    }
}
