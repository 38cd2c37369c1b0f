/*
 * Binds each WithdrawalTypeBean to a row showing its title and a method icon: wechat when type is
 * exactly "wechat", phone for every other type, including an empty one. It also shows a selection
 * mark that is filled only when isCheck equals 1.
 */
package com.example.zcfs.ui.adapter

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.R
import com.example.zcfs.model.entity.WithdrawalTypeBean

/**
 * @Description:提现方式
 */
class WithdrawalTypeAdapter(layoutResId: Int, data: List<WithdrawalTypeBean>) :
    BaseQuickAdapter<WithdrawalTypeBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: WithdrawalTypeBean) {
        helper.setText(R.id.tv_method, item.title)

        val imgMethod = helper.getView<AppCompatImageView>(R.id.img_method)
        if (item.type == "wechat") {
            imgMethod.setImageResource(R.mipmap.icon_wechat_gray)
        } else {
            imgMethod.setImageResource(R.mipmap.icon_phone_gray)
        }
        val imgSelect = helper.getView<AppCompatImageView>(R.id.img_select)
        // Any isCheck other than 1, such as 0 or 2, shows the empty circle.
        if (item.isCheck == 1) {
            imgSelect.setImageResource(R.mipmap.icon_single_select)
        } else {
            imgSelect.setImageResource(R.drawable.options_circle)
        }
    }
}
