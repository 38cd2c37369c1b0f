/*
 * Binds each sub-chapter of a question bank with its title, done/total count and a progress bar,
 * and hides the dividers on the last row. When isMustBuy is 1, a lock icon replaces the test
 * button. The progress fill is set from a one-shot pre-draw listener, and the button and the fill
 * are tinted with the app's theme colour.
 */
package com.example.zcfs.ui.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.model.entity.QuestionChapterBean
import com.example.zcfs.util.Utils

class SecondChapterAdapter (layoutResId: Int, data: List<QuestionChapterBean>?, private val isMustBuy:Int):BaseQuickAdapter<QuestionChapterBean,BaseViewHolder>(layoutResId,data){
    override fun convert(helper: BaseViewHolder, item: QuestionChapterBean) {
        // The count reads, for example, "3/10题" for 3 done out of 10.
        helper.setText(R.id.tv_name,item.title)
                .setText(R.id.tv_count,"${item.done_question_number}/${item.question_number}题")
        val viewLine = helper.getView<TextView>(com.example.zcfs.R.id.view_line)
        val viewLineCopy = helper.getView<TextView>(com.example.zcfs.R.id.view_line_copy)
        if (helper.layoutPosition == data.size-1){
            viewLine.visibility = View.GONE
            viewLineCopy.visibility = View.GONE
        }else{
            viewLine.visibility = View.VISIBLE
            viewLineCopy.visibility = View.VISIBLE
        }

        val tvTest = helper.getView<TextView>(com.example.zcfs.R.id.tv_test)
        val ivLock = helper.getView<AppCompatImageView>(com.example.zcfs.R.id.iv_lock)

        if (isMustBuy==1){
            ivLock.visibility = View.VISIBLE
            tvTest.visibility = View.GONE
        }else{
            ivLock.visibility = View.GONE
            tvTest.visibility = View.VISIBLE
        }

        val progressBg = helper.getView<TextView>(R.id.progress_bg)
        val progressColor = helper.getView<TextView>(R.id.progress_color)
        // The work is deferred until just before the bar is drawn, after layout has run. The
        // listener removes itself on its first call, so it fires once per bind. Returning false
        // cancels that one draw pass, so the next pass shows the updated fill.
        progressBg.viewTreeObserver.addOnPreDrawListener(object :ViewTreeObserver.OnPreDrawListener{
            override fun onPreDraw(): Boolean {
                // The share is passed as a percentage: 3 done out of 10 gives 30.0.
                Utils.setDoneProgress(progressBg,progressColor,(item.done_question_number.toDouble()/item.question_number)*100)
                progressBg.viewTreeObserver.removeOnPreDrawListener(this)
                return false
            }

        })
        tvTest.setTextColor( Color.parseColor(Utils.getThemeColor(mContext)))
        Utils.setViewColor(tvTest,Utils.getThemeColor(mContext).replace("#","#33"))
        Utils.setViewColor(progressColor, Utils.getThemeColor(mContext))

     }
}
