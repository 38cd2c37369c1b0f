/*
 * Draws one mark per string in the list; the string's text is never read, so only the item count
 * matters. The style, size and color set in the constructor apply to every mark. color goes
 * through Color.parseColor, so it must be in a form that method accepts, such as "#RRGGBB".
 */
package com.example.zcfs.ui.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.R
import com.example.zcfs.util.Utils

class HomeModelLineAdapter(layoutResId: Int, data: List<String>,val style:Int,val size:Int,val color:String) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: String) {
        val tvPoint = helper.getView<TextView>(R.id.tv_point)
        val layoutParams = tvPoint.layoutParams as LinearLayout.LayoutParams
        // Style 3 draws a flat bar, 10x4 dp when size is 1 and 5x1 dp otherwise, filled with the
        // plain color.
        if (style==3){
            if (size==1){
                layoutParams.width = Utils.dip2px(mContext, 10f)
                layoutParams.height = Utils.dip2px(mContext, 4f)
            }else{
                layoutParams.width = Utils.dip2px(mContext, 5f)
                layoutParams.height = Utils.dip2px(mContext, 1f)
            }
            tvPoint.setBackgroundColor(Color.parseColor(color))
        }else {
            if (size ==1){
                layoutParams.width = Utils.dip2px(mContext, 4f)
                layoutParams.height = Utils.dip2px(mContext, 4f)
            }else{
                layoutParams.width = Utils.dip2px(mContext, 2f)
                layoutParams.height = Utils.dip2px(mContext, 2f)
            }

            // The rounded background is set first, so the GradientDrawable cast and setColor act
            // on that drawable. Each other style draws a 4x4 or 2x2 dp mark.
            tvPoint.setBackgroundResource(R.drawable.rounded_line_bg_20dp)
            val drawable = tvPoint.background as GradientDrawable
            drawable.setColor(Color.parseColor(color))
        }
        // Assigning the params back applies the new width and height to the view.
        tvPoint.layoutParams = layoutParams
    }
}
