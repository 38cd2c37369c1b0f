/*
 * Binds each recommended goods item into a card with its title, type label, rounded thumbnail and
 * a price line, then sets the card's width and end margin from the list size and the row's
 * position. The price line shows a free label for a zero price and the price with trailing zeros
 * removed otherwise. For goods type 10 it shows the author instead.
 */
package com.example.zcfs.ui.adapter

import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.util.Utils
import com.example.zcfs.util.glide.GlideUtil

import java.math.BigDecimal

class RelateRecommendAdapter(layoutResId: Int,data: List<ClassDetailBean>?) : BaseQuickAdapter<ClassDetailBean,BaseViewHolder>(layoutResId,data){
    override fun convert(helper: BaseViewHolder, item: ClassDetailBean) {
        helper.setText(R.id.tv_title,item.goods_name)
                .setText(R.id.tv_type,item.goods_type_text)

        val ivImage = helper.getView<AppCompatImageView>(R.id.iv_thumb)
        GlideUtil.loadRound(mContext,item.thumb,ivImage,2)
        val tvPrice = helper.getView<TextView>(R.id.tv_price)
        //判断是否免费
        if (item.price!=null) {
            if (item.price.toDouble() == 0.0){
                tvPrice.text = "免费"
             }else{
                // BigDecimal keeps the decimal digits exactly. "12.50" becomes "12.5", and "100"
                // stays "100" because toPlainString avoids the 1E+2 form that stripTrailingZeros
                // gives.
                val db = BigDecimal(item.price)
                tvPrice.text = db.stripTrailingZeros().toPlainString()
             }
         }

        // This runs after the price branch, so for type 10 the author replaces any price text set
        // above.
        if (item.goods_type!=null&&item.goods_type == 10) tvPrice.text = item.author
        val llBg = helper.getView<LinearLayout>(com.example.zcfs.R.id.ll_bg)
        val llParams = llBg.layoutParams as RecyclerView.LayoutParams
        if (data.size>1){
            llParams.width = Utils.dip2px(mContext,310f)
            llBg.layoutParams = llParams
        }else{
            llParams.width = mContext.resources.displayMetrics.widthPixels - Utils.dip2px(mContext,16f)
            llBg.layoutParams = llParams
        }
        val headerLayout = helper.getView<RelativeLayout>(com.example.zcfs.R.id.rl_recommend)
        val layoutParams = headerLayout.layoutParams as LinearLayout.LayoutParams
        // Only the last position gets a 16dp end margin. The else branch clears it so a recycled
        // holder does not keep it.
        if (helper.layoutPosition == data.size-1){
            layoutParams.setMargins(0,0,Utils.dip2px(mContext,16f),0)
        }else{
            layoutParams.setMargins(0,0,0,0)
        }

     }
}
