/*
 * Binds one money record inside a day group: title, amount, an optional serial number, an icon
 * chosen by cost_type and text colours chosen by cost_type and withdraw_status. Each day row of
 * PaymentDetailListAdapter creates one of these adapters over that day's list, so mData is only
 * that day's records.
 */
package com.example.zcfs.ui.adapter

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.model.entity.PaymentDetailListBean

class PaymentDetailAdapter(layoutResId: Int, data: List<PaymentDetailListBean>) : BaseQuickAdapter<PaymentDetailListBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: PaymentDetailListBean) {
        helper.setText(R.id.tv_title,item.title)
            .setText(R.id.tv_balance,item.money)

        val tvNum = helper.getView<TextView>(R.id.tv_num)
        // A null title_sn hides the number line. Any other value, including empty text, shows it.
        if (item.title_sn == null){
            tvNum.visibility = View.GONE
        }else{
            tvNum.visibility = View.VISIBLE
            helper.setText(R.id.tv_num,item.title_sn)
        }

        val view = helper.getView<TextView>(R.id.view_space)
        // Hides the spacer under the last record of the day only, e.g. with 3 records only
        // position 2 hides it.
        if (helper.layoutPosition == mData.size-1){
            view.visibility = View.GONE
        }else{
            view.visibility = View.VISIBLE
        }

        val icon = helper.getView<AppCompatImageView>(R.id.image_icon)
        // cost_type 1, 2 and 3 each pick an icon. Other values set no image here.
        when(item.cost_type){
            1->{
                icon.setImageResource(com.example.zcfs.R.mipmap.icon_order_earn)
            }
            2->{
                icon.setImageResource(com.example.zcfs.R.mipmap.icon_level_up)
            }
            3->{
                icon.setImageResource(com.example.zcfs.R.mipmap.icon_take_money)
            }
        }

        val balance = helper.getView<TextView>(R.id.tv_balance)
        // cost_type 3 draws the amount green and every other type draws it red.
        if (item.cost_type==3){
            balance.setTextColor(mContext.getColor(com.example.zcfs.R.color.color_25a343))
        }else{
            balance.setTextColor(mContext.getColor(com.example.zcfs.R.color.color_f65547))
        }

        // A null withdraw_status gives grey, 0 gives the theme colour and any other value gives
        // green.
        if (item.withdraw_status==null){
            tvNum.setTextColor(mContext.getColor(com.example.zcfs.R.color.color_999))
        }else{
            when(item.withdraw_status){
                0->{
                    tvNum.setTextColor(mContext.getColor(com.example.zcfs.R.color.theme_color))
                }
                else->{
                    tvNum.setTextColor(mContext.getColor(com.example.zcfs.R.color.color_25a343))
                }
            }
        }
    }
}
