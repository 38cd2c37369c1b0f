/*
 * Binds each CerListBean row's title and styles the same TextView as selected or unselected from
 * isSelect, using the app theme color for the selected state.
 */
package com.example.zcfs.ui.adapter

import android.graphics.Color
import android.widget.TextView
import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.model.entity.CerListBean
import com.example.zcfs.util.Utils

class SubjectListAdapter(layoutResId: Int, data: List<CerListBean>?) :
    BaseQuickAdapter<CerListBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: CerListBean) {

        helper.setText(R.id.tv_name, item.title)

        val tv_package_name: TextView = helper.getView(R.id.tv_name)
        // Only isSelect 1 gets the selected background and theme-colored text; any other value
        // restores the gray background and black text, which resets a recycled row.
        if (item.isSelect == 1) {
            tv_package_name.setBackgroundResource(com.example.zcfs.R.drawable.rounded_second_blue_bg_22dp)
            tv_package_name.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
            // same theme color with a 0x33 alpha prefix as the selected background tint
            Utils.setViewColor(tv_package_name, Utils.getThemeColor(mContext).replace("#", "#33"))
        } else {
            tv_package_name.setBackgroundResource(com.example.zcfs.R.drawable.rounded_gray_bg_22dp)
            tv_package_name.setTextColor(mContext.getColor(com.example.zcfs.R.color.color_black))
        }

    }
}
