/*
 * Shows a named count where the number is drawn as a row of digit images rather than text. A
 * separator line appears under every row except the last.
 */
package com.example.zcfs.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.R
import com.example.zcfs.model.entity.QuestionNumBean
import com.example.zcfs.util.Utils

class QuestionNumAdapter(layoutResId: Int, data: List<QuestionNumBean>) :
    BaseQuickAdapter<QuestionNumBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: QuestionNumBean) {
        helper.setText(R.id.tv_name, item.name)

        var line = helper.getView<TextView>(R.id.line);
        var llNum = helper.getView<LinearLayout>(R.id.ll_num);
        // Recycled rows still hold the previous number's digit views, so these are cleared before
        // new ones are added.
        llNum.removeAllViews()

        // Each character of the decimal string becomes a 15×30 dp image. For 205 that is three
        // images, for 2, 0 and 5 in turn.
        var numString = item.num!!.toString()
        for (j in 0 until numString.length) {
            var digit = numString[j]
            var digitView = AppCompatImageView(mContext);
            digitView.layoutParams = ViewGroup.LayoutParams(
                Utils.dip2px(mContext, 15f),
                Utils.dip2px(mContext, 30f)
            )
            digitView.setImageResource(Utils.getNumPic(digit.toString().toInt()));
            llNum.addView(digitView);
        }
        // The separator is compared against the last index of the adapter's data, so only the
        // final row hides it.
        if (helper.layoutPosition == data.size - 1) {
            line.visibility = View.GONE
        } else {
            line.visibility = View.VISIBLE
        }
    }
}
