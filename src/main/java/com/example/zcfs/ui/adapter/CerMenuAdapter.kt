/*
 * Binds the menu of certificate categories, styling each row from its isSelect code. The tv_select
 * marker is tinted with the theme color on every bind.
 */
package com.example.zcfs.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.model.entity.CerListBean
import com.example.zcfs.util.Utils

class CerMenuAdapter(layoutResId: Int, data: List<CerListBean>?) :
    BaseQuickAdapter<CerListBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: CerListBean) {
        helper.setText(R.id.tv_name, item.title)
        val bg: RelativeLayout = helper.getView(com.example.zcfs.R.id.rl_bg)
        val tvSelect: TextView = helper.getView(com.example.zcfs.R.id.tv_select)
        val tvName: TextView = helper.getView(R.id.tv_name)
        Utils.setViewColor(tvSelect, Utils.getThemeColor(mContext))
        // Code 0 is a plain row, and code 1 is the selected row with theme-colored text and a
        // visible marker. Codes 2 and 3 are plain rows with a rounded right-bottom or right-top
        // background; for example, isSelect 3 gives right_top_round_12, title_color text and a
        // hidden marker. Any other value matches no branch and leaves the view styled as its last
        // bind left it.
        when(item.isSelect){
            0 -> {
                bg.setBackgroundResource(com.example.zcfs.R.drawable.white_bg)
                tvName.setTextColor(mContext.getColor(com.example.zcfs.R.color.title_color))
                tvSelect.visibility = View.GONE
            }
            1 -> {
                bg.setBackgroundResource(com.example.zcfs.R.drawable.cer_select_bg)
                tvName.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
                tvSelect.visibility = View.VISIBLE
            }
            2 -> {
                bg.setBackgroundResource(com.example.zcfs.R.drawable.right_bottom_round_12)
                tvName.setTextColor(mContext.getColor(com.example.zcfs.R.color.title_color))
                tvSelect.visibility = View.GONE
            }
            3 -> {
                bg.setBackgroundResource(com.example.zcfs.R.drawable.right_top_round_12)
                tvName.setTextColor(mContext.getColor(com.example.zcfs.R.color.title_color))
                tvSelect.visibility = View.GONE
            }
        }
    }
}
