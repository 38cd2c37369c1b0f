/*
 * Renders one answer-sheet group per QuestionTypeBean by nesting a five-column grid of
 * AnswerSheetAdapter cells for the group's questionList, and forwards cell taps to a single
 * OnTabControlClickListener. The constructor's activityType, nowPosition and typeId go unchanged
 * to every nested adapter. activityType and typeId also decide which index the listener receives
 * and whether the group header is shown. The listener must be set before any cell is tapped,
 * because the click handler dereferences it with !!.
 */
package com.example.zcfs.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.R
import com.example.zcfs.model.entity.QuestionTypeBean

class TabControlAdapter(layoutResId: Int, data: List<QuestionTypeBean>?,private val activityType:Int,private val nowPosition:Int,private val typeId:Int) :BaseQuickAdapter<QuestionTypeBean, BaseViewHolder>(layoutResId,data){
    private var listener:OnTabControlClickListener? = null
    fun setOnTabControlClickListener(listener:OnTabControlClickListener){
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: QuestionTypeBean) {
        val rvAnswer = helper.getView<RecyclerView>(R.id.rv_answer)
        rvAnswer.layoutManager = GridLayoutManager(mContext,5)
        // A new nested adapter is built on every bind, so a recycled row always shows the current
        // item's questions.
        val mAnswerSheetAdapter = AnswerSheetAdapter(R.layout.item_answer_sheet, item.questionList,activityType,nowPosition,typeId)
        rvAnswer.adapter = mAnswerSheetAdapter
        mAnswerSheetAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // In these modes the listener gets the tapped question's realPosition. In all
                // other modes it gets the tap index within this group, so the third cell gives 2.
                if (activityType==2 || activityType==3 || activityType==5 || activityType==4 || (activityType==1 && typeId==0)){
                    //按题目真实位置跳转
                    listener!!.onTabControlClick(item.questionList!![position].realPosition)
                }else{
                    listener!!.onTabControlClick(position)
                }
            }
        }
        // This is the same mode set as the click branch. Here it shows the title and summary
        // header, and the summary is hidden for mode 4 or for mode 1 with typeId 0.
        if (activityType==3 || activityType==2 || activityType==5 || activityType==4 || (activityType==1 && typeId==0)){
            val llExam = helper.getView<LinearLayout>(R.id.ll_exam)
            llExam.visibility = View.VISIBLE
            helper.setText(R.id.tv_title,item.title).setText(R.id.tv_sub_title,item.summary)
            val tvSubTitle = helper.getView<TextView>(R.id.tv_sub_title)
            if (activityType==4 || (activityType==1 && typeId==0)){
                tvSubTitle.visibility = View.GONE
            }
        }
    }
    interface OnTabControlClickListener{
        fun onTabControlClick(position:Int)
    }
}
