/*
 * Binds one row per top-level question chapter: title, done/total count, price, a progress bar,
 * and a nested list of its sections. Each bind builds a fresh SecondChapterAdapter for the section
 * list. Section taps go through a click listener that either opens a purchase flow or reports the
 * chosen section, depending on the chapter's is_must_buy flag. The host must register an
 * OnChapterClickListener through setOnChapterClickListener before any section is tapped. The
 * item's state field decides whether the section list is expanded.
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

class QuestionChapterAdapter(layoutResId: Int, data: List<QuestionChapterBean>) :
    BaseQuickAdapter<QuestionChapterBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: QuestionChapterBean) {
        // The count reads done/total followed by 題, for example "3/12题".
        helper.setText(R.id.tv_name, item.title)
            .setText(R.id.tv_count, item.done_question_number.toString() + "/" + item.question_number + "题")
            .setText(R.id.tv_price, item.price)

        var llPrice = helper.getView<LinearLayout>(R.id.ll_price)
        var tvTest = helper.getView<TextView>(R.id.tv_test)
        // When is_must_buy is 1 the price block is shown and the test button hidden. Any other
        // value shows the test button instead.
        if (item.is_must_buy == 1) {
            llPrice.visibility = View.VISIBLE
            tvTest.visibility = View.GONE
        } else {
            llPrice.visibility = View.GONE
            tvTest.visibility = View.VISIBLE
        }

        //获取子条目布局
        var rcChapter = helper.getView<RecyclerView>(R.id.rc_chapter);
        rcChapter.layoutManager = LinearLayoutManager(mContext)
        // The sections are copied into a new list for the nested adapter. The click handler below
        // still indexes item.section, which holds the same elements in the same order, so pos
        // lines up with both.
        var sectionList = ArrayList<QuestionChapterBean>()
        sectionList.addAll(item.section)
        // A new nested adapter and click listener are created on every bind, so a recycled row
        // never keeps the previous chapter's sections.
        var adapter = SecondChapterAdapter(
            R.layout.item_second_chapter,
            sectionList,
            item.is_must_buy
        )
        adapter.onItemClickListener =
            object : OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                    view: View,
                    pos: Int
                ) {
                    // Sections with no questions stop here with a toast. The wording of the toast
                    // differs for paid chapters.
                    if (item.section.get(pos).question_number == 0) {
                        if (item.is_must_buy == 1) {
                            ToastUtil.showShortToast(mContext, "小编暂未添加习题，无法购买哦");
                        } else {
                            ToastUtil.showShortToast(mContext, "小编暂未添加习题哦");
                        }
                        return
                    }
                    if (item.is_must_buy == 1) {
                        // Paid chapters report the parent row's layout position rather than the
                        // section. The whole chapter is bought, not the single section.
                        listener!!.onGoBuyClick(helper.layoutPosition);
                    } else {
                        listener!!.onChapterClick(
                            item.section[pos].id,
                            item.section[pos].title
                        )
                    }

                }

            }
        rcChapter.adapter = adapter

        var ivClose = helper.getView<AppCompatImageView>(R.id.iv_open)
        var lineColor = helper.getView<TextView>(R.id.view_line)
        var lineColorCopy = helper.getView<TextView>(R.id.view_line_copy)

        var leftColor = helper.getView<TextView>(R.id.view_line_left)
        var rightColor = helper.getView<TextView>(R.id.view_line_right)

        // 等视图完成测量后再设置做题进度
        leftColor.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                Utils.setDoneProgress(
                    leftColor,
                    rightColor,
                    item.done_question_number!!.toDouble() / item.question_number!! * 100
                )
                leftColor.viewTreeObserver.removeOnPreDrawListener(this)
                return false
            }
        });

        tvTest.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        // Replacing "#" with "#1a" puts 1a in the alpha position of Color's #AARRGGBB format. The
        // button background becomes a faint tint of the theme color.
        Utils.setViewColor(tvTest, Utils.getThemeColor(mContext).replace("#", "#1a"))

        Utils.setViewColor(rightColor, Utils.getThemeColor(mContext))

        // A state of 0 collapses the row, hiding the sections and showing the add icon. Any other
        // value expands it.
        if (item.state == 0) {
            rcChapter.visibility = View.GONE
            ivClose.setImageResource(R.mipmap.icon_add)

            lineColor.visibility = View.INVISIBLE
            lineColorCopy.visibility = View.GONE
        } else {
            rcChapter.visibility = View.VISIBLE
            ivClose.setImageResource(R.mipmap.icon_close)

            lineColor.visibility = View.VISIBLE
            lineColorCopy.visibility = View.VISIBLE
        }

        // This comes after the state check so that a chapter with no sections always shows the
        // gray icon, whatever its state.
        if (item.section.isEmpty()) {
            ivClose.setImageResource(R.mipmap.icon_close_gray)
        }

        // Taps on the price block and the test button go to the adapter's item-child click
        // listener, not to OnChapterClickListener.
        helper.addOnClickListener(R.id.ll_price).addOnClickListener(R.id.tv_test);

    }

    private var listener: OnChapterClickListener? = null

    /**
     * Callbacks for section taps: onGoBuyClick for paid chapters, onChapterClick with the
     * section's id and title otherwise.
     */
    interface OnChapterClickListener {
        fun onGoBuyClick(parentPosition: Int);
        fun onChapterClick(id: Int, chapterName: String);
    }

    public fun setOnChapterClickListener(listener: OnChapterClickListener) {
        this.listener = listener;
    }

}
