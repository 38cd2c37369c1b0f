/*
 * Lists option images in a vertical stack of cards, loading each thumbnail and spacing the cards
 * apart with a top margin on all but the first.
 */
package com.example.zcfs.ui.adapter

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.R
import com.example.zcfs.model.entity.ImageBean
import com.example.zcfs.util.Utils
import com.example.zcfs.util.glide.GlideUtil

class OptionImageAdapter(layoutResId: Int, data: List<ImageBean>) :
    BaseQuickAdapter<ImageBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: ImageBean) {
        val iv = helper.getView<AppCompatImageView>(R.id.iv_image)
        GlideUtil.load(mContext, item.thumb_url, iv)
        val cardView = helper.getView<CardView>(R.id.card_view)
        // The cast needs the card's parent to be a LinearLayout, or it throws. The first position
        // gets no top margin and later ones get 12 dp, converted to pixels; setting the params
        // back applies the change.
        val layoutParams = cardView.layoutParams as LinearLayout.LayoutParams
        if (helper.layoutPosition == 0) {
            layoutParams.topMargin = 0
        } else {
            layoutParams.topMargin = Utils.dip2px(mContext, 12f)
        }
        cardView.layoutParams = layoutParams
    }
}
