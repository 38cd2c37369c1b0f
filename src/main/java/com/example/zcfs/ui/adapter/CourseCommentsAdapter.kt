/*
 * Fills one comment row: author name, time, text, like count and avatar, plus a teacher reply line
 * that starts with a dark grey label built through Html.fromHtml. The reply line is shown only
 * when reply holds text. The like icon and its count turn grey or red according to is_like. Taps
 * on ll_like and tv_like are registered as child clicks, so the screen that owns the adapter
 * handles liking through BaseQuickAdapter's item-child click listener.
 */
package com.example.zcfs.ui.adapter

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.R
import com.example.zcfs.model.entity.CommentsBean
import com.example.zcfs.util.glide.GlideUtil
import com.example.zcfs.widget.FontIconView

/**
 * 评论列表
 *@Package com.example.zcfs.ui.adapter
 */
class CourseCommentsAdapter(layoutResId: Int, data: List<CommentsBean>?) :
    BaseQuickAdapter<CommentsBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: CommentsBean) {
        helper.setText(R.id.tv_name, item.nickname)
            .setText(R.id.tv_time, item.create_time)
            .setText(R.id.tv_content, item.content)
            .setText(R.id.tv_like_count, item.likes.toString())
            .setText(
                R.id.tv_reply,
                Html.fromHtml("<font color='#333333'>老师：</font>" + item.reply)
            )
        val ivAvatar = helper.getView<AppCompatImageView>(R.id.iv_avatar)
        GlideUtil.loadHead(mContext, item.avatar, ivAvatar)
        val tvReply = helper.getView<TextView>(R.id.tv_reply)
        // The like icon as a TextView. The same id is registered for clicks at the end of convert.
        val tvLikeBtn = helper.getView<TextView>(R.id.tv_like)
        //老师是否回复
        if (item.reply == null || TextUtils.isEmpty(item.reply)) {
            tvReply.visibility = View.GONE
        } else {
            tvReply.visibility = View.VISIBLE
        }
        //此用户是否点赞，显示不同状态
        val tvLike = helper.getView<FontIconView>(R.id.tv_like)
        val tvLikeCount = helper.getView<TextView>(R.id.tv_like_count)

        // Only an is_like of exactly 0 shows the empty grey icon; 1, any other number and null all
        // show the red liked icon and a red count.
        if (item!!.is_like!=null && item!!.is_like==0) {//未点赞
            tvLike.text = mContext.getString(R.string.icon_not_like)
            tvLike.setTextColor(mContext.getColor(R.color.color_97))
            tvLikeCount.setTextColor(mContext.getColor(R.color.color_97))
        } else { //已点赞
            tvLike.text = mContext.getString(R.string.icon_like)
            tvLike.setTextColor(mContext.getColor(R.color.color_red))
            tvLikeCount.setTextColor(mContext.getColor(R.color.color_red))
        }
        helper.addOnClickListener(R.id.ll_like)
        helper.addOnClickListener(R.id.tv_like)
    }

}
