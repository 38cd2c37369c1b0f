/*
 * Binds each TeacherBean to a row with the teacher's name, info text and head image, resolving
 * view IDs through the imported R class.
 */
package com.example.zcfs.ui.adapter

import androidx.appcompat.widget.AppCompatImageView

import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.model.entity.TeacherBean
import com.example.zcfs.util.glide.GlideUtil

class TeacherAdapter(layoutResId: Int, data: List<TeacherBean>?) : BaseQuickAdapter<TeacherBean, BaseViewHolder>(layoutResId,data){
    override fun convert(helper: BaseViewHolder, item: TeacherBean) {
        helper.setText(R.id.tv_name,item.teacher_name)
                .setText(R.id.tv_company,item.info)
        val ivHead = helper.getView<AppCompatImageView>(R.id.iv_head)
        // Loads thumb into the head image through GlideUtil.loadHead.
        GlideUtil.loadHead(mContext,item.thumb,ivHead)
    }
}
