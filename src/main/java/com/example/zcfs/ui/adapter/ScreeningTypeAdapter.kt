/*
 * Binds each screening option as a selectable label whose style follows its isSelect flag. With
 * openType 1 the label also shows its question count, and options with zero questions are greyed
 * out.
 */
package com.example.zcfs.ui.adapter

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.R
import com.example.zcfs.model.entity.ScreeningTypeBean
import com.example.zcfs.util.Utils

/**
 * 作用：筛选条件列表
 */
class ScreeningTypeAdapter (layoutResId: Int,data: List<ScreeningTypeBean>?,private val openType:Int):BaseQuickAdapter<ScreeningTypeBean,BaseViewHolder>(layoutResId,data){
    override fun convert(helper: BaseViewHolder, item: ScreeningTypeBean) {

        if (openType == 1){

            // For example, a title "A" with 12 questions reads "A(12)".
            helper.setText(R.id.tv_screen,item.title+"("+item.question_number+")")

        }else{
            helper.setText(R.id.tv_screen,item.title)
            }

        val textView = helper.getView<TextView>(R.id.tv_screen)
        if (item.isSelect==1){
            textView.setTextColor( Color.parseColor(Utils.getThemeColor(mContext)))
            textView.setBackgroundResource(R.drawable.screening_select_bg)
            // Prefixing "#33" to a colour such as "#1E88E5" gives "#331E88E5": the theme colour at
            // alpha 0x33, about 20% opacity, used as the tint.
            Utils.setViewColor(textView,Utils.getThemeColor(mContext).replace("#","#33"))
        }else{
            textView.setTextColor(mContext.getColor(R.color.color_black))
            textView.setBackgroundResource(R.drawable.question_screen_not_select_bg)
         }

        //判断是否为章节中的条件
        if (openType==1){
            //判断题量
            val questionNumber = item.question_number
            //题量为0的类型显示为不可选样式
            if (questionNumber!=null&&item.question_number==0){
                // This runs after the selection styling, so a zero-count option looks unselectable
                // even when isSelect is 1.
                textView.setTextColor(mContext.getColor(R.color.color_d8))
                textView.setBackgroundResource(R.drawable.question_screen_not_select_bg)
             }
         }

     }
}
