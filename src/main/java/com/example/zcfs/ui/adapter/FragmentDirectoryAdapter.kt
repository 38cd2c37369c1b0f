/*
 * Renders a course's chapter list in which each chapter row holds a nested RecyclerView of its
 * lessons, driven by a fresh FragmentSecondDirectoryAdapter. The play marker stored by
 * setPlayGoodSn is copied into each child adapter only when its row binds, so a new value shows
 * after the rows rebind. Lesson taps are passed out through OnCourseClickListener as a chapter
 * position plus a lesson position.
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

class FragmentDirectoryAdapter(layoutResId: Int, data: List<CourseDirectoryBean>?) :
    BaseQuickAdapter<CourseDirectoryBean, BaseViewHolder>(layoutResId, data) {
    private var listener:OnCourseClickListener?=null
    private var playGoodSn:String = ""
    override fun convert(helper: BaseViewHolder, item: CourseDirectoryBean) {
        helper.setText(R.id.tv_title,item.title)
        // Chapter rows are not recycled, so each keeps its own nested list. Every bind still
        // replaces the layout manager and child adapter.
        helper.setIsRecyclable(false)
        val tvLine = helper.getView<TextView>(R.id.tv_line)
        // Only the row at position data.size-1 hides its divider line.
        if(helper.layoutPosition==data.size-1){
            tvLine.visibility=View.GONE
        }else{
            tvLine.visibility=View.VISIBLE
        }
        //二级目录
        val recyclerView = helper.getView<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager=LinearLayoutManager(mContext)
        if(item.goods_list!=null&&item.goods_list!!.size>0){
            recyclerView.visibility=View.VISIBLE
            val adapter=
                FragmentSecondDirectoryAdapter(
                    com.example.zcfs.R.layout.item_fragment_second_directory,
                    item.goods_list!!
                )
            adapter.setPlayGoodSn(playGoodSn)
            recyclerView.adapter=adapter
            // The callback reads helper.layoutPosition at tap time, not at bind time. A listener
            // must be set through setOnCourseClickListener before any lesson is tapped.
            adapter.setOnItemClickListener { baseAdapter, view, pos ->
                listener!!.onCourseClick(helper.layoutPosition,pos)
            }
        }else{
            recyclerView.visibility=View.GONE
        }
    }

    fun setOnCourseClickListener(listener: OnCourseClickListener){
        this.listener=listener
    }

    fun setPlayGoodSn(playGoodSn:String){
        this.playGoodSn=playGoodSn
    }

    interface OnCourseClickListener{
        /**
         * parentsPosition is the chapter row's layout position, and childPosition is the lesson's
         * index in that chapter's goods_list.
         */
        fun onCourseClick(parentsPosition:Int,childPosition:Int)
    }
}
