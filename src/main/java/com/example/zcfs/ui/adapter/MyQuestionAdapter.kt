/*
 * Binds one QuestionChapterBean per row of a question-bank list and reports clicks through an
 * OnChapterClickListener that must be set with setOnChapterClickListener before any nested chapter
 * is tapped. Each bind draws a progress bar from done over total questions once the bar is laid
 * out, and toggles price or test-button views by is_must_buy. Mode 1 rows build a nested
 * SecondChapterAdapter over a copy of the children and expand or collapse it by state. Other modes
 * show the total score and duration instead. Taps on the price, test button and ll_from go to the
 * base adapter's item-child click listener.
 */
package com.example.zcfs.ui.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.R
import com.example.zcfs.model.entity.QuestionChapterBean
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import java.math.BigDecimal

class MyQuestionAdapter(layoutResId: Int, data: List<QuestionChapterBean>) :
    BaseQuickAdapter<QuestionChapterBean, BaseViewHolder>(layoutResId, data) {
    /**
     * Holds one listener; a later call to setOnChapterClickListener replaces it, and clicks in a
     * nested list throw while it is null.
     */
    private var listener: OnChapterClickListener? = null
    override fun convert(helper: BaseViewHolder, item: QuestionChapterBean) {
        val ivIcon: AppCompatImageView = helper.getView(R.id.iv_icon)
        val viewLine: TextView = helper.getView(R.id.view_line)
        val viewLine2: TextView = helper.getView(R.id.view_line_copy)
        val viewLine3: TextView = helper.getView(R.id.view_tag)
        val llPrice = helper.getView<LinearLayout>(R.id.ll_price)
        val tvTest = helper.getView<TextView>(R.id.tv_test)
        val llLine = helper.getView<LinearLayout>(R.id.ll_line)
        val recyclerView = helper.getView<RecyclerView>(R.id.recycler_view)
        val tvProgressBg: TextView = helper.getView(R.id.tv_progress_bg)
        val tvProgressColor: TextView = helper.getView(R.id.tv_progress_color)
        // The progress width is set in a pre-draw callback because the background view has no
        // measured size during convert.
        tvProgressBg.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The percentage is done over total times 100, so 3 done of 4 gives 75.0; the !!
                // calls throw if either count is null, and a zero total yields NaN or Infinity.
                Utils.setDoneProgress(
                    tvProgressBg,
                    tvProgressColor,
                    item.done_question_number!! / item.question_number!!.toDouble() * 100
                )
                tvProgressBg.viewTreeObserver.removeOnPreDrawListener(this) //防止多次回调
                // Returning false skips the current frame so the bar is drawn next frame with its
                // new width.
                return false
            }
        })
        val tvPrice: TextView = helper.getView(R.id.tv_price)
        tvPrice.setTextColor(Color.parseColor(Utils.getSecondColor(mContext)))
        val tvTest2: TextView = helper.getView(R.id.tv_test)
        tvTest2.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        val tvTitle: TextView = helper.getView(R.id.tv_subject_title)
        tvTitle.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        // When the color string is #RRGGBB, the replace turns it into #1aRRGGBB, which is read as
        // ARGB with a low alpha for a light tint.
        Utils.setViewColor(
            llPrice,
            Utils.getSecondColor(mContext).replace("#", "#1a")
        )
        Utils.setViewColor(
            tvProgressColor,
            Utils.getThemeColor(mContext)
        )
        // 控制价格显示
        if (item.is_must_buy == 1) {
            llPrice.visibility = View.VISIBLE
            tvTest.visibility = View.GONE
        } else {
            llPrice.visibility = View.GONE
            tvTest.visibility = View.VISIBLE
        }

        // Mode 1 and 2 pick their own label, and any other value, null included, falls back to
        // previous_exam.
        val mode = when (item.mode) {
            1 -> {
                //章节练习
                mContext.getString(R.string.chapter_practice)
            }
            2 -> {
                //模拟考试
                mContext.getString(R.string.simulation_test)
            }
            else -> {
                mContext.getString(R.string.previous_exam)
            }
        }

        helper.setText(R.id.tv_subject_title, item.subject_title)
            .setText(R.id.tv_mode, "($mode)")
            .setText(com.baijiayun.live.ui.R.id.tv_name, item.title)
            .setText(com.baijiayun.live.ui.R.id.tv_count, item.done_question_number.toString() + "/" + item.question_number + "题")
            .setText(R.id.tv_price, item.price)

        val tvTime: TextView = helper.getView(com.baijiayun.live.ui.R.id.tv_time)
        val tvScore: TextView = helper.getView(R.id.tv_score)
        if (item.mode == 1) {
            tvTest.text = "去练习"
            tvTest.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
            Utils.setViewColor(
                tvTest,
                Utils.getThemeColor(mContext).replace("#", "#1a")
            )
            tvTime.visibility = View.GONE
            tvScore.visibility = View.GONE
            llLine.visibility = View.VISIBLE
            if (item.children != null) {
                recyclerView.visibility = View.VISIBLE
                // A new layout manager and adapter are built on every bind, each over its own copy
                // of the children.
                recyclerView.layoutManager = LinearLayoutManager(mContext)
                val dataList = ArrayList<QuestionChapterBean>()
                dataList.addAll(item.children!!)
                val secondAdapter = SecondChapterAdapter(
                    R.layout.item_second_chapter,
                    dataList,
                    item.is_must_buy!!
                )
                recyclerView.adapter = secondAdapter
                // State 0 collapses the nested list and hides the connector lines; any other state
                // expands it.
                if (item.state == 0) {
                    recyclerView.visibility = View.GONE
                    ivIcon.setImageResource(R.mipmap.icon_add)
                    viewLine.visibility = View.INVISIBLE
                    viewLine2.visibility = View.GONE
                    viewLine3.visibility = View.GONE
                } else {
                    recyclerView.visibility = View.VISIBLE
                    ivIcon.setImageResource(R.mipmap.icon_close)
                    viewLine.visibility = View.VISIBLE
                    viewLine2.visibility = View.VISIBLE
                    viewLine3.visibility = View.VISIBLE
                }

                // A nested tap on an item that must be bought asks the parent to buy at this row's
                // layout position; otherwise it opens the tapped chapter, or shows a toast when
                // that chapter has no questions.
                secondAdapter.setOnItemClickListener { quickAdapter, view, position ->
                    if (item.is_must_buy == 1) {
                        //前往购买

                        listener!!.onGoBuyClick(helper.layoutPosition)
                    } else {
                        val itemBean = item.children!![position]!!
                        if (itemBean.question_number != 0) {
                            //前往做题页面
                            listener!!.onChapterClick(
                                itemBean.id!!,
                                itemBean.title!!,
                                itemBean.subject_id!!
                            )
                        } else {
                            ToastUtil.showShortToast(mContext, "小编暂未添加习题哦")
                        }
                    }
                }
            } else {
                // With no children the row keeps its connector line but shows a gray icon and no
                // list.
                ivIcon.setImageResource(R.mipmap.icon_close_gray)
                recyclerView.visibility = View.GONE
                viewLine3.visibility = View.GONE
            }
        } else {
            tvTest.text = "去考试"
            tvTest.setTextColor(Color.parseColor("#FBB13C"))
            Utils.setViewColor(tvTest, "#1aFBB13C")
            tvTime.visibility = View.VISIBLE
            tvScore.visibility = View.VISIBLE
            llLine.visibility = View.GONE
            recyclerView.visibility = View.GONE
            viewLine3.visibility = View.GONE
            // Strips trailing zeros from the score for display: "100.0" becomes "100" and "95.50"
            // becomes "95.5"; toPlainString keeps "100" from showing as "1E+2".
            val split = item.total_score.toString()
            helper.setText(R.id.tv_score, "总分:" + BigDecimal(split).stripTrailingZeros()
                .toPlainString() + "分")
                .setText(com.baijiayun.live.ui.R.id.tv_time, "时长:" + (item.answer_time!!.toInt() / 60) + "分钟")
        }
        // Registered on every bind, so every row reports these three child views whatever its
        // mode.
        helper.addOnClickListener(R.id.ll_price)
            .addOnClickListener(R.id.tv_test)
            .addOnClickListener(R.id.ll_from)
    }

    /**
     * 设置管理监听器
     *
     * @param listener OnChapterClickListener
     */
    fun setOnChapterClickListener(listener: OnChapterClickListener) {
        this.listener = listener
    }

    /**
     * 点击事件的接口
     */
    interface OnChapterClickListener {
        fun onChapterClick(id: Int, chapterName: String, subjectId: Int)
        fun onGoBuyClick(parentPosition: Int)
    }

}
