/*
 * Binds each top-level category with its title and, when it has children, a tag cloud of the child
 * titles. Tapping a tag passes that child's id to the listener registered through
 * setOnMenuClickListener. Taps on the row itself go through the adapter's child-click mechanism,
 * registered for rl_kind at the end of convert.
 */
package com.example.zcfs.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.R
import com.example.zcfs.model.entity.CateCourseBean
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * 作用：右侧目录适配器
 */
class RightCateAdapter(layoutResId: Int, data: List<CateCourseBean>?) : BaseQuickAdapter<CateCourseBean, BaseViewHolder>(layoutResId, data) {


    override fun convert(helper: BaseViewHolder, item: CateCourseBean) {

        helper.setText(R.id.tv_kine, item.title)
        val flowLayout = helper.getView<TagFlowLayout>(R.id.flow_layout)
        if (item.children!=null){
            flowLayout.visibility = View.VISIBLE
            // Titles are copied in child order, so a tag's position is also the index into
            // item.children that the click handler uses.
            val kindList = arrayListOf<String>()
            for (i in item.children.indices) {
                val kind = item.children[i].title
                    kindList.add(kind)

            }
            flowLayout.adapter = object :TagAdapter<String>(kindList){
                override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                    // The flow layout is passed as parent only for layout params and the view is
                    // not attached, because the flow layout adds the returned view itself.
                    val tagView = LayoutInflater.from(mContext).inflate(R.layout.item_third_kind, flowLayout,false)
                    val tvKind = tagView.findViewById<TextView>(R.id.tv_kind)
                    tvKind.text = kindList[position]
                    return tagView   }

            }
            flowLayout.setOnTagClickListener(object :TagFlowLayout.OnTagClickListener{
                // The listener must be registered before any tag is tapped, since the handler
                // dereferences it with !!.
                override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                    //跳转对应科目
                    listener!!.onMenuClick(item.children[position].id)

                    return false
                }

            })



        }else{
            flowLayout.visibility = View.GONE
        }

        helper.addOnClickListener(R.id.rl_kind)
    }

    //点击事件
    private var listener: OnMenuClickListener? = null

    interface OnMenuClickListener{
        fun onMenuClick(cateId:Int)

    }
    fun setOnMenuClickListener(listener: OnMenuClickListener){
        this.listener = listener
    }


}
