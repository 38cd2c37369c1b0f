/*
 * Renders the numbered cells of a question answer sheet, one per QuestionBean, and styles each
 * cell's number from a mode (activityType), the cell to highlight (nowPosition) and, in mode 1, a
 * typeId that decides how the current cell is matched. convert first writes the list position plus
 * one as the label. The block for the active mode may then replace that label with the question's
 * realPosition plus one, and it sets background and text color from is_done, isRight and whether
 * the cell is current. Modes are tested with separate ifs, so only the matching block runs. An
 * activityType outside 1 to 5 keeps only the position label and whatever styling the reused view
 * already had.
 */
package com.example.zcfs.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.R
import com.example.zcfs.model.entity.QuestionBean

/**
 * In modes 2 to 5, and in mode 1 with typeId 0, nowPosition is compared against realPosition;
 * otherwise it is compared against the adapter layout position, so the caller must pass it in the
 * matching numbering.
 */
class AnswerSheetAdapter(layoutResId: Int, data: List<QuestionBean>?, private val activityType: Int, private val nowPosition: Int,private val typeId:Int):
    BaseQuickAdapter<QuestionBean, BaseViewHolder>(
    layoutResId,
    data
) {
    override fun convert(helper: BaseViewHolder, item: QuestionBean) {
        // This fallback label comes from the list position, so the third row shows 3. Modes 2 to
        // 5, and mode 1 with typeId 0, overwrite it.
        helper.setText(R.id.tv_position, (helper.layoutPosition + 1).toString())

        val tvNum: TextView = helper.getView(R.id.tv_position)
        // Modes 2 and 3 start from the plain style, and a done question turns it blue. The current
        // cell then swaps in a selected background chosen by is_done. For example, a done question
        // with realPosition 4 that is current shows 5 on done_select_bg with blue text.
        if (activityType == 2 || activityType == 3){
            helper.setText(R.id.tv_position, (item.realPosition + 1).toString())
            tvNum.setBackgroundResource(R.drawable.tab_control_default_bg)
            tvNum.setTextColor(mContext.getColor(R.color.color_black))
            if (item.is_done == 1){
                tvNum.setBackgroundResource(R.drawable.tab_control_done_bg)
                tvNum.setTextColor(mContext.getColor(R.color.color_blue))
            }
            if (item.realPosition == nowPosition){
                tvNum.setBackgroundResource(R.drawable.tab_control_not_do_select_bg)
                tvNum.setTextColor(mContext.getColor(R.color.color_blue))
                if (item.is_done == 1){
                    tvNum.setBackgroundResource(R.drawable.tab_control_done_select_bg)
                }
            }
        }

        // Mode 4 ignores is_done and isRight and only tells the current cell apart. Both branches
        // set background and text, so a reused view never keeps old styling.
        if(activityType == 4){
            helper.setText(R.id.tv_position, (item.realPosition + 1).toString())
            if (item.realPosition == nowPosition){
                tvNum.setBackgroundResource(R.drawable.tab_control_not_do_select_bg)
                tvNum.setTextColor(mContext.getColor(R.color.color_blue))
            }else{
                tvNum.setBackgroundResource(R.drawable.tab_control_default_bg)
                tvNum.setTextColor(mContext.getColor(R.color.color_black))
            }
        }
        // Mode 5 colors by correctness: right answers get the right background, while wrong and
        // unanswered ones both get the fault background. The current cell uses the select variant,
        // and the text is white in every branch.
        if(activityType == 5){
            helper.setText(R.id.tv_position, (item.realPosition + 1).toString())
            if (item.realPosition == nowPosition){
                if(item.is_done == 1){
                    if(item.isRight == 1){
                        tvNum.setBackgroundResource(R.drawable.tab_control_right_select_bg)
                        tvNum.setTextColor(mContext.getColor(R.color.color_white))
                    }else{
                        tvNum.setBackgroundResource(R.drawable.tab_control_fault_select_bg)
                        tvNum.setTextColor(mContext.getColor(R.color.color_white))
                    }
                }else{
                    tvNum.setBackgroundResource(R.drawable.tab_control_fault_select_bg)
                    tvNum.setTextColor(mContext.getColor(R.color.color_white))
                }
            }else{
                if(item.is_done == 1){
                    if(item.isRight == 1){
                        tvNum.setBackgroundResource(R.drawable.tab_control_right_bg)
                        tvNum.setTextColor(mContext.getColor(R.color.color_white))
                    }else{
                        tvNum.setBackgroundResource(R.drawable.tab_control_fault_bg)
                        tvNum.setTextColor(mContext.getColor(R.color.color_white))
                    }
                }else{
                    tvNum.setBackgroundResource(R.drawable.tab_control_fault_bg)
                    tvNum.setTextColor(mContext.getColor(R.color.color_white))
                }
            }
        }
        // Mode 1 resets to the plain style first, so the highlight and done styling below always
        // start from a clean view.
        if (activityType == 1 ){
            tvNum.setBackgroundResource(R.drawable.tab_control_default_bg)
            tvNum.setTextColor(mContext.getColor(R.color.color_black))
            // With typeId 0 the cell is numbered and matched by realPosition; any other typeId
            // keeps the list-position label and matches by layoutPosition.
            if(typeId == 0){
                helper.setText(R.id.tv_position, (item.realPosition + 1).toString())
                if (item.realPosition == nowPosition){
                    tvNum.setBackgroundResource(R.drawable.tab_control_not_do_select_bg)
                    tvNum.setTextColor(mContext.getColor(R.color.color_blue))
                }
            }else{
                if (helper.layoutPosition == nowPosition){
                    tvNum.setBackgroundResource(R.drawable.tab_control_not_do_select_bg)
                    tvNum.setTextColor(mContext.getColor(R.color.color_blue))
                }
            }

            // Done styling comes after the highlight and replaces it. The re-highlight below
            // matches the current cell the same way as the highlight above.
            val current = if (typeId == 0) item.realPosition else helper.layoutPosition
            // Example with typeId 1: a row at layoutPosition 3 with nowPosition 3 that is done
            // with isRight 1 ends on right_select_bg with white text. The same row when not done
            // keeps the blue highlight from above.
            if (item.is_done == 1){
                if (item.isRight == 1){
                    tvNum.setBackgroundResource(R.drawable.tab_control_right_bg)
                    tvNum.setTextColor(mContext.getColor(R.color.color_white))
                    if (current == nowPosition){
                        tvNum.setBackgroundResource(R.drawable.tab_control_right_select_bg)
                    }
                }else{
                    tvNum.setBackgroundResource(R.drawable.tab_control_fault_bg)
                    tvNum.setTextColor(mContext.getColor(R.color.color_white))
                    if (current == nowPosition){
                        tvNum.setBackgroundResource(R.drawable.tab_control_fault_select_bg)
                    }
                }
            }
        }

    }
}
