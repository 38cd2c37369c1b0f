/*
 * Fills each package card with its title, type label, course count, thumbnail and price. The price
 * is split into integer and decimal views, using the same rules as the course card adapter. Each
 * card's width comes from the screen width and depends on whether the list holds one item or
 * several. Padding is set differently for the last card than for the others.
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
import com.example.zcfs.util.Utils
import com.example.zcfs.util.glide.GlideUtil

class HomeModelPackageAdapter(layoutResId: Int, data: List<HomeModelBean>) :
    BaseQuickAdapter<HomeModelBean, BaseViewHolder>(layoutResId, data) {


    override fun convert(helper: BaseViewHolder, item: HomeModelBean) {
        helper.setText(R.id.tv_name, item.title)
            .setText(R.id.tv_goods_type_name, item.goods_type_name)
            .setText(R.id.tv_study_num, item.course_count.toString() + "门课程")
        val tvPrice = helper.getView<TextView>(R.id.tv_price_symbol)
        // Same split as for course prices: 99.5 gives ["99", "5"] and 99.0 gives ["99", "0"].
        var priceArray = item.price.toString().split(".")
        val tvPriceInt = helper.getView<TextView>(R.id.tv_price_int)
        val tvPriceDecimal = helper.getView<TextView>(R.id.tv_price_decimal)
        tvPriceInt.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        tvPriceDecimal.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        tvPrice.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        // A zero price shows the free string in the integer view and hides the symbol and decimal
        // views.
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
                // A decimal part of "0" is hidden, so a whole price shows only "¥" and the
                // integer.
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
        val llPackage = helper.getView<LinearLayout>(R.id.ll_package)

        val displayMetrics = mContext.resources.displayMetrics
        val layoutParams = llPackage.layoutParams

        // A single package spans the screen width minus 16 converted by dip2px. With several
        // packages, 150 is subtracted as raw pixels, so a 1080 px screen gives 930 px cards.
        if (data.size==1){
            layoutParams.width =displayMetrics.widthPixels-Utils.dip2px(mContext,16f)
        }else {
            layoutParams.width = (displayMetrics.widthPixels) - 150
        }
        llPackage.layoutParams = layoutParams
        // The last card gets only a 16dp right padding and zero on the other sides, and all others
        // get 8dp on every side. Both branches set padding, so recycled views are reset.
        if (helper.layoutPosition==data.size-1){
            llPackage.setPadding(0,0,Utils.dip2px(mContext, 16f),0)
        } else {
            val padding = Utils.dip2px(mContext, 8f)
            llPackage.setPadding(padding,padding,padding,padding)
        }
    }
}
