/*
 * Binds each chapter row and builds a nested list of its goods_list inside it through
 * SecondDirectoryAdapter. An isOpen of 1 shows that nested list and a down triangle; any other
 * value hides it and shows a right triangle. A tap on a nested row goes to the
 * OnCourseClickListener as a chapter position and a row position. A tap on ll_item goes out as a
 * child click of this adapter. setOnCourseClickListener must be called before any nested row is
 * tapped.
 */
package com.example.zcfs.ui.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.model.entity.CourseDirectoryBean

/**
 *@Package com.example.zcfs.ui.adapter
 *@Description: 章节目录
 */
class CourseDirectoryAdapter(layoutResId: Int, data: List<CourseDirectoryBean>?) :
    BaseQuickAdapter<CourseDirectoryBean, BaseViewHolder>(layoutResId, data) {
    private var listener: OnCourseClickListener? = null
    override fun convert(helper: BaseViewHolder, item: CourseDirectoryBean) {
        helper.setText(R.id.tv_title, item.title)

        val tvLine = helper.getView<TextView>(R.id.tv_line)
        // The divider is hidden only on the last row: with three chapters, the row at position 2
        // has none.
        if (helper.layoutPosition == data.size - 1) tvLine.visibility = View.GONE
        else tvLine.visibility = View.VISIBLE
        val tvArrow = helper.getView<TextView>(R.id.tv_arrow)
        //单个二级目录的点击事件
        val recyclerView = helper.getView<RecyclerView>(R.id.rv_second_directory)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        if (item.goods_list != null && item.goods_list!!.size > 0) {
            // A new nested adapter is made on every bind, so a recycled row always shows the
            // current chapter's goods_list.
            val adapter = SecondDirectoryAdapter(com.example.zcfs.R.layout.item_second_directory, item.goods_list)
            recyclerView.adapter = adapter
            // helper.layoutPosition is read when the tap happens, not when the row is bound.
            adapter.onItemClickListener =
                BaseQuickAdapter.OnItemClickListener { _, _, position ->
                    listener!!.onCourseClick(helper.layoutPosition, position)
                }
            //判断二级目录是否展开
            if (item.isOpen == 1) {
                recyclerView.visibility = View.VISIBLE
                tvArrow.text = mContext.getString(com.example.zcfs.R.string.triangle_down)
            } else {
                recyclerView.visibility = View.GONE
                tvArrow.text = mContext.getString(com.example.zcfs.R.string.triangle_right)
            }
        } else {
            // A chapter with a null or empty goods_list never shows the nested list, but its arrow
            // still follows isOpen.
            recyclerView.visibility = View.GONE
            if (item.isOpen == 1) {
                tvArrow.text = mContext.getString(com.example.zcfs.R.string.triangle_down)
            } else {
                tvArrow.text = mContext.getString(com.example.zcfs.R.string.triangle_right)
            }
        }
        helper.addOnClickListener(R.id.ll_item)
    }

    /**
     * 设置点击事件
     */
    fun setOnCourseClickListener(listener: OnCourseClickListener) {
        this.listener = listener
    }

    interface OnCourseClickListener {
        fun onCourseClick(parentsPosition: Int, childPosition: Int)
    }
}
