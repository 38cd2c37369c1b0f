/*
 * Binds one exam-result category row with its title, the points earned over the total, the counts
 * of right and wrong answers, and a progress bar whose filled part shows the share of questions
 * answered correctly. The fill is sized in a one-time pre-draw callback, after the background view
 * has a measured size. The theme colour from Utils tints both the earned-points text and the fill.
 * Rows with zero correct answers hide the whole progress block.
 */
package com.example.zcfs.ui.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.R
import com.example.zcfs.model.entity.ResultTypeBean
import com.example.zcfs.util.Utils
import java.math.BigDecimal

class ExamResultAdapter(layoutResId: Int, data: List<ResultTypeBean>?) :
    BaseQuickAdapter<ResultTypeBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: ResultTypeBean) {
        // Going through BigDecimal and stripTrailingZeros().toPlainString() drops empty decimals,
        // so 80.0 shows as "80" and 12.50 as "12.5", with no scientific notation such as 1E+2.
        helper.setText(R.id.tv_type,item.title)
            .setText(R.id.tv_progress_count,BigDecimal(item.right_score.toString())
                .stripTrailingZeros().toPlainString()+"分")
            .setText(R.id.tv_total_count,"/"+BigDecimal(item.total_score.toString())
                .stripTrailingZeros().toPlainString()+"分")
            .setText(R.id.tv_bottom_count,"答对"+item.right_number+"道，答错"+item.error_number+"道")

        val tvProgressBg = helper.getView<TextView>(R.id.tv_bg)
        val tvProgressColor = helper.getView<TextView>(R.id.tv_color)
        // The listener removes itself on its first call, so the fill is computed once per bind.
        // Returning false cancels that frame so the next frame draws the new sizes.
        tvProgressBg.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener{
            override fun onPreDraw(): Boolean {
                Utils.setDoneProgress(tvProgressBg,tvProgressColor,(item.right_number!!.toInt()/item.question_number!!.toInt().toDouble()*100))
                tvProgressBg.viewTreeObserver.removeOnPreDrawListener(this)
                return false
            }
        })
        helper.getView<TextView>(R.id.tv_progress_count).setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        Utils.setViewColor(tvProgressColor,Utils.getThemeColor(mContext))

        val rlProgress = helper.getView<RelativeLayout>(R.id.rl_progress)
        if(item.right_number==0){
            rlProgress.visibility=View.GONE
        }else{
            rlProgress.visibility=View.VISIBLE
        }
    }
}
