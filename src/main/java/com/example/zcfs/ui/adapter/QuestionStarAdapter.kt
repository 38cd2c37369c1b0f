/*
 * Draws a row of star images where each data entry is the rating count.
 */
package com.example.zcfs.ui.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.R

class QuestionStarAdapter(layoutResId: Int, data: List<Int>) :
    BaseQuickAdapter<Int, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: Int) {

        var iv = helper.getView<AppCompatImageView>(R.id.iv_star);
        // A star is filled when its position is below the item value. With five entries of 3,
        // positions 0–2 are filled and 3–4 are empty.
        if (helper.layoutPosition < item) {
            iv.setImageResource(R.mipmap.icon_star_select)
        } else {
            iv.setImageResource(R.mipmap.icon_star_unselected)
        }
    }
}
