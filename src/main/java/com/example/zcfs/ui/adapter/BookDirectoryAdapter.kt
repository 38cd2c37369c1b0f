/*
 * Shows each CourseDirectoryBean as one row whose tv_title holds the entry's title. It keeps no
 * state and adds no click handling beyond what BaseQuickAdapter gives.
 */
package com.example.zcfs.ui.adapter

import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.model.entity.CourseDirectoryBean

class BookDirectoryAdapter(layoutResId: Int, data: List<CourseDirectoryBean>?) :
    BaseQuickAdapter<CourseDirectoryBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: CourseDirectoryBean) {
        helper.setText(R.id.tv_title, item.title)
    }
}
