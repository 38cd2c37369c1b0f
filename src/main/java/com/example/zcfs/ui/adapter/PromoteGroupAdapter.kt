/*
 * Binds one group member's row: login time, days joined, name, phone, earnings, inviter, order and
 * direct-member counts, level and avatar.
 */
package com.example.zcfs.ui.adapter

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.R
import com.example.zcfs.model.entity.PromoteGroupDetailBean
import com.example.zcfs.util.glide.GlideUtil

class PromoteGroupAdapter(layoutResId: Int, data: List<PromoteGroupDetailBean>) : BaseQuickAdapter<PromoteGroupDetailBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: PromoteGroupDetailBean) {
        helper.setText(R.id.tv_login_time,"最后登录时间："+item.last_login_time)
            .setText(R.id.tv_join_date,"已加入"+item.days+"天")
            .setText(R.id.tv_nickname,item.nickname)
            .setText(R.id.tv_phone_num,item.mobile)
            .setText(R.id.tv_earn,item.total_profit.toDouble().toString())
            .setText(R.id.tv_inviter,item.parent_nickname)
            .setText(R.id.tv_order_num,item.total_order.toInt().toString())
            .setText(R.id.tv_direct_group,item.direct_total.toInt().toString())
            .setText(R.id.tv_level,item.level_title)

        val avatar = helper.getView<AppCompatImageView>(R.id.tidu_avatar)
        // The avatar is loaded with GlideUtil's head loader into the tidu_avatar view.
        GlideUtil.loadHead(mContext,item.avatar,avatar)

    }
}
