/*
 * Draws one selectable tab. The tab whose isCheck is 1 gets a faint theme-colored background and
 * theme-colored text; the others get a white background and black text.
 */
package com.example.zcfs.ui.adapter

import android.graphics.Color
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.R
import com.example.zcfs.model.entity.EarnTakeTabBean
import com.example.zcfs.util.Utils

/**
 * 赚取佣金（分成）
 *@Package com.example.zcfs.ui.adapter
 */
class EarnTakeTabAdapter(layoutResId: Int, data: List<EarnTakeTabBean>?) :
    BaseQuickAdapter<EarnTakeTabBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: EarnTakeTabBean) {
        helper.setText(R.id.tv_text,item.text)
        val tvText = helper.getView<TextView>(R.id.tv_text)
        val rlBg = helper.getView<RelativeLayout>(R.id.rl_bg)


        if (item.isCheck == 1) {
            val themeColor = Color.parseColor(Utils.getThemeColor(mContext))
            // The theme color is reused with alpha (0.1f * 255).toInt() = 25, about 10% opacity,
            // so a theme of #FF6600 becomes argb(25, 255, 102, 0).
            rlBg.setBackgroundColor(Color.argb((0.1f * 255).toInt(), Color.red(themeColor), Color.green(themeColor), Color.blue(themeColor)));
            // View alpha is reset to 1 in both branches, so each bind leaves the tab fully opaque
            // and only the background color carries the tint.
            rlBg.setAlpha(1.0f);
            tvText.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        } else {
            rlBg.setBackgroundColor(mContext.getColor(R.color.color_white))
            rlBg.setAlpha(1.0f);
            tvText.setTextColor(mContext.getColor(R.color.color_black))
        }
    }
}
