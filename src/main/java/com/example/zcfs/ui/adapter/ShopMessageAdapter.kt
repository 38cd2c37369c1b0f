package com.example.zcfs.ui.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.R
import com.example.zcfs.model.entity.MessageBean
import com.example.zcfs.util.Utils
import com.example.zcfs.widget.FontIconView

/**
 * 消息
 */

class ShopMessageAdapter(layoutResId: Int, data: List<MessageBean>?) : BaseQuickAdapter<MessageBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: MessageBean) {
        val tvContent = helper.getView<TextView>(R.id.tv_content)
        tvContent.visibility = View.VISIBLE
        tvContent.maxLines = 1000

        helper.setText(com.baijiayun.live.ui.R.id.tv_title, item.title)
                .setText(com.baijiayun.live.ui.R.id.tv_time, item.create_time)
                .setText(R.id.tv_content, item.content)

        val tvImg = helper.getView<FontIconView>(R.id.tv_img)
        val tvTitle = helper.getView<TextView>(com.baijiayun.live.ui.R.id.tv_title)
        val tvStatus = helper.getView<TextView>(R.id.tv_status)

        if (item.is_read != null && item.is_read == 0) {
            tvImg.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
            tvTitle.setTextColor(mContext.getColor(R.color.color_black))
            tvContent.setTextColor(mContext.getColor(R.color.color_black))
            tvTitle.typeface = Typeface.DEFAULT_BOLD
        } else {
            tvImg.setTextColor(mContext.getColor(R.color.color_666))
            tvTitle.setTextColor(mContext.getColor(R.color.color_666))
            tvContent.setTextColor(mContext.getColor(R.color.color_666))
            tvTitle.typeface = Typeface.DEFAULT
        }
        tvContent.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                tvContent.viewTreeObserver.removeOnPreDrawListener(this)
                if (tvContent.lineCount > 3) {
                    tvContent.maxLines = if (item.openType == 1) 1000 else 3
                    tvContent.ellipsize = TextUtils.TruncateAt.END
                    tvStatus.text = if (item.openType == 1) "收起" else "展开"
                    tvStatus.visibility = View.VISIBLE
                } else {
                    tvStatus.visibility = View.GONE
                }
                return false
            }
        })
        tvStatus.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        tvStatus.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (item.openType == 0) {
                    tvContent.maxLines = 1000
                    tvStatus.text = "收起"
                    item.openType = 1
                } else {
                    tvContent.maxLines = 3
                    tvStatus.text = "展开"
                    item.openType = 0
                }
            }
        })
    }

}
