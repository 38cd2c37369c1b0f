/*
 * Binds tab cells showing a title and thumbnail, with layout driven by the constructor values
 * rowNum, showType and slideType. showType 1 shows the image. Any other showType hides the image,
 * picks the text size from rowNum and controls the divider. slideType 1 adds a top margin from the
 * second row on; otherwise each tab's width is the screen width divided by rowNum.
 */
package com.example.zcfs.ui.adapter

import android.util.DisplayMetrics
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.model.entity.HomeModelBean
import com.example.zcfs.util.Utils
import com.example.zcfs.util.glide.GlideUtil

class HomeModelTabAdapter(layoutResId: Int, data: List<HomeModelBean>,val rowNum:Int,val showType:Int,val slideType:Int) :
    BaseQuickAdapter<HomeModelBean, BaseViewHolder>(layoutResId, data) {


    override fun convert(helper: BaseViewHolder, item: HomeModelBean) {
        helper.setText(R.id.tv_name,item.title)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val imgHead = helper.getView<AppCompatImageView>(R.id.img)
        GlideUtil.load(mContext,item.thumb,imgHead)
        var rlTab = helper.getView<RelativeLayout>(R.id.rl_tab)
        var layoutParams = rlTab.layoutParams as LinearLayout.LayoutParams
        var llTab = helper.getView<LinearLayout>(com.example.zcfs.R.id.ll_tab)
        var layoutParams1 = llTab.layoutParams
        var viewLine = helper.getView<TextView>(R.id.tv_line)
        // With showType 1, the divider's visibility is not touched here.
        if (showType==1){
            imgHead.visibility = VISIBLE
        }else{
            imgHead.visibility = GONE
            // Rows of more than three tabs use 12sp text and the others use 14sp, since the
            // textSize setter takes sp.
            if (rowNum>3){
                tvName.textSize = 12F
            }else{
                tvName.textSize = 14F
            }
            if (slideType==1){
               // Hides the divider at the end of each row, so rowNum 4 hides it at
               // positions 3, 7 and 11.
               if ((helper.layoutPosition+1)%rowNum == 0){
                    viewLine.visibility = GONE
                }else{
                    viewLine.visibility = VISIBLE
                }
            }else{
                // Outside slideType 1, only the final item hides its divider.
                if (helper.layoutPosition==data.size-1){
                    viewLine.visibility = GONE
                }else{
                    viewLine.visibility = VISIBLE
                }
            }

        }

        val displayMetrics: DisplayMetrics = mContext.resources.displayMetrics
        if (slideType==1){
            // Positions from rowNum on get a 16dp top margin, so with rowNum 4 that is position 4
            // onward. Items in the first row keep the margin their params already carry.
            if (helper.layoutPosition > rowNum-1){
               layoutParams.topMargin = Utils.dip2px(mContext, 16f)
            }
        }else{
            // Uses integer division, so a 1080 px screen with rowNum 4 gives 270 px tabs, and a
            // rowNum of 0 throws ArithmeticException.
            layoutParams1.width = displayMetrics.widthPixels/rowNum
        }
        // Both params are assigned back even when only one changed, so the views apply whatever
        // was set above.
        rlTab.layoutParams = layoutParams
        llTab.layoutParams = layoutParams1
    }
}
