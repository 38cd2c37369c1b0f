/*
 * Shows each CateCourseBean as a titled menu row. When the category has goods, the row adds a
 * horizontal strip of ClassDetailBean entries drawn by TeacherClassAdapter. Tapping an entry in
 * the strip forwards that ClassDetailBean to the OnClassClickListener, while taps on rl_menu reach
 * the outer adapter's child-click listener.
 */
package com.example.zcfs.ui.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.model.entity.CateCourseBean
import com.example.zcfs.model.entity.ClassDetailBean

class ClassSecondMenuAdapter(layoutResId: Int, data: List<CateCourseBean>?) :
    BaseQuickAdapter<CateCourseBean, BaseViewHolder>(layoutResId, data) {

    private var listener:OnClassClickListener? = null

    interface OnClassClickListener{
        fun onClassClick(detailBean: ClassDetailBean)
    }

    fun setOnClassClickListener(listener:OnClassClickListener){
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: CateCourseBean) {
        helper.setText(R.id.tv_name, item.title)
        val recyclerView: RecyclerView = helper.getView(R.id.recycler_view)
        // An empty goods list hides the strip. Visibility is set in both branches, so a reused row
        // never shows a previous category's items. The strip's click handler needs
        // setOnClassClickListener to have been called first.
        if(item.goods.data.size > 0){
            recyclerView.visibility = View.VISIBLE
            recyclerView.layoutManager = LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false)
            val adapter = TeacherClassAdapter(com.example.zcfs.R.layout.item_type3_class,item.goods.data)
            adapter.setKind()
            recyclerView.adapter = adapter

            adapter.setOnItemClickListener { adapter, view, position ->
                listener!!.onClassClick(item.goods.data[position])
            }

        }else{
            recyclerView.visibility = View.GONE
        }
        helper.addOnClickListener(com.example.zcfs.R.id.rl_menu)

    }
}
