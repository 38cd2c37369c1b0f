package com.example.zcfs.ui.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView

import com.example.zcfs.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.model.entity.NoticeBean
import com.example.zcfs.util.Utils
import com.example.zcfs.widget.FontIconView

/**
 * 消息
 */
class ShopNoticeAdapter(layoutResId: Int, data: List<NoticeBean>?) : BaseQuickAdapter<NoticeBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: NoticeBean) {
        helper
                .setText(com.baijiayun.live.ui.R.id.tv_title, item.title)
                .setText(com.baijiayun.live.ui.R.id.tv_time, item.publish_time)

        val tvImg = helper.getView<FontIconView>(R.id.tv_img)
        val tvTitle = helper.getView<TextView>(com.baijiayun.live.ui.R.id.tv_title)
        if (item.is_read != null && item.is_read == 0) {
            tvImg.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
            tvTitle.setTextColor(mContext.getColor(R.color.color_black))
            tvTitle.typeface = Typeface.DEFAULT_BOLD
        } else {
            tvImg.setTextColor(mContext.getColor(R.color.color_666))
            tvTitle.setTextColor(mContext.getColor(R.color.color_666))
            tvTitle.typeface = Typeface.DEFAULT
        }
    }

}
