/*
 * Binds one exam row: title, done/total question count, total score, duration in minutes and
 * price. Depending on is_must_buy, the row shows either a tv_test label or a price block. A
 * two-view progress bar is filled from the done ratio once per bind, deferred to the next pre-draw
 * pass of tv_progress_bg, and its fill is tinted with the theme color.
 */
package com.example.zcfs.ui.adapter

import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.model.entity.ExamListBean
import com.example.zcfs.util.Utils

/**
 * 考试/模考
 *@Package com.example.zcfs.ui.adapter
 */
class ExamListAdapter(layoutResId: Int, data: List<ExamListBean>?) :
    BaseQuickAdapter<ExamListBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: ExamListBean) {
        // answer_time is truncated to Int and integer-divided by 60, so 5400 shows 90 and 100
        // shows 1.
        helper.setText(R.id.tv_name, item.title)
            .setText(R.id.tv_count, item!!.do_question_number.toString() + "/" + item!!.question_count + "题")
            .setText(R.id.tv_score, "总分:" + item!!.total_score + "分")
            .setText(R.id.tv_time, "时长：" + item!!.answer_time.toInt() / 60 + "分钟")
            .setText(R.id.tv_price, item!!.price)
        val tvTest = helper.getView<TextView>(com.example.zcfs.R.id.tv_test)
        val llPrice = helper.getView<LinearLayout>(com.example.zcfs.R.id.ll_price)
        // Only an is_must_buy equal to 1 shows the price; null or any other value shows tv_test
        // instead.
        if (item.is_must_buy == null || item.is_must_buy != 1) {
            tvTest.visibility = View.VISIBLE
            llPrice.visibility = View.GONE
        } else {
            tvTest.visibility = View.GONE
            llPrice.visibility = View.VISIBLE
        }

        //进度条
        val tvProgressBg = helper.getView<TextView>(R.id.tv_progress_bg)
        val tvProgressColor = helper.getView<TextView>(R.id.tv_progress_color)
        val vto: ViewTreeObserver = tvProgressBg.getViewTreeObserver()
        // The listener removes itself on its first call and returns false, which cancels that one
        // draw pass; the item it reads is the one bound in this call.
        vto.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Progress is a percentage: 3 done of 12 gives 3.0 / 12 * 100 = 25.0. With a
                // question_count of 0 the value is Infinity, or NaN when none are done.
                Utils.setDoneProgress(
                    tvProgressBg,
                    tvProgressColor,
                    item.do_question_number.toDouble() / item.question_count * 100
                )
                tvProgressBg.getViewTreeObserver().removeOnPreDrawListener(this)
                return false
            }
        })
        // The tint is set at once, before the deferred progress call runs.
        Utils.setViewColor(tvProgressColor, Utils.getThemeColor(mContext))
    }

}
