/*
 * Draws one question's answer options as rows, using either a tappable choice row (typeId 1 and 4
 * with a circle icon, 2 and 3 with a square icon) or an editable blank (typeId 5). For choice
 * rows, convert first paints the neutral or selected state from is_checked. When answers are
 * revealed, it then paints correct options as right and wrongly checked ones as wrong, through
 * setOptionsColor's state codes. Blank rows write typing back into item.my_answer through a
 * TextWatcher kept in the EditText's tag. Each row also hosts a nested image list whose taps go to
 * the listener from setOnImageClickListener. showAnswer and hideErrorOptions are read only while
 * binding, so changing them shows only after the rows are bound again.
 */
package com.example.zcfs.ui.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.R
import com.example.zcfs.model.entity.QuestionOptionBean

/**
 * typeId is fixed for the adapter, so every row takes the same branch of convert. activityType is
 * mutable and decides, together with showAnswer, when results are revealed.
 */
class OptionsAdapter(
    layoutResId: Int,
    data: List<QuestionOptionBean>,
    private val typeId: Int,
    var activityType: Int
) : BaseQuickAdapter<QuestionOptionBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Set to 1 to reveal correct and wrong options in activity types 1 and 6. Types 4 and 5 reveal
     * them whatever this holds.
     */
    var showAnswer = 0
    /**
     * Set to 1 to draw a wrongly checked option in the neutral style instead of the wrong style.
     */
    var hideErrorOptions = 0

    override fun convert(helper: BaseViewHolder, item: QuestionOptionBean) {
        // Label is the option key, a separator and the option text, e.g. key A and text Paris give
        // "A、Paris".
        helper.setText(R.id.tv_options, "${item.key}、${item.option}")

        val tvOptions = helper.getView<TextView>(R.id.tv_options)
        val llChoice = helper.getView<LinearLayout>(R.id.ll_choice)
        val llFillUp = helper.getView<RelativeLayout>(R.id.ll_fill_up)
        val ivOption = helper.getView<AppCompatImageView>(R.id.iv_option)
        val ivStatus = helper.getView<AppCompatImageView>(R.id.iv_status)



        when (typeId) {
            1, 4 -> {
                // The background is reset first because a recycled row may still carry the
                // selected, right or wrong background from an earlier item.
                llChoice.setBackgroundResource(R.drawable.question_options_bg)


                if (item.isIs_checked) {
                    setOptionsColor(typeId, 0, llChoice, ivOption, tvOptions, item.option)
                } else {
                    ivOption.setImageResource(R.drawable.options_circle)
                    tvOptions.setTextColor(mContext.getColor(R.color.color_black))
                }


                // The three reveal branches below paint the same states. They differ only in which
                // activity types enter them: 1 and 6 need showAnswer == 1, while 4 and 5 always
                // reveal.
                if ((activityType == 1 || activityType == 6) && showAnswer == 1) {
                    // Painted after the selected state, so a checked correct option ends up shown
                    // as right rather than blue.
                    if (item.isIs_correct) {
                        setOptionsColor(typeId, 1, llChoice, ivOption, tvOptions, item.option)
                    }
                    if (item.isIs_checked && !item.isIs_correct) {
                        // The neutral reset also wipes the selected look, so a wrong pick reads as
                        // never chosen.
                        if (hideErrorOptions == 1) {
                            llChoice.setBackgroundResource(R.drawable.question_options_bg)
                            ivOption.setImageResource(R.drawable.options_circle)
                            tvOptions.setTextColor(mContext.getColor(R.color.color_black))
                        } else {
                            setOptionsColor(typeId, 2, llChoice, ivOption, tvOptions, item.option)
                        }
                    }
                }else if (activityType == 4) {
                    if (item.isIs_correct) {
                        setOptionsColor(typeId, 1, llChoice, ivOption, tvOptions, item.option)
                    }
                    if (item.isIs_checked && !item.isIs_correct) {
                        if (hideErrorOptions == 1) {
                            llChoice.setBackgroundResource(R.drawable.question_options_bg)
                            ivOption.setImageResource(R.drawable.options_circle)
                            tvOptions.setTextColor(mContext.getColor(R.color.color_black))
                        } else {
                            setOptionsColor(typeId, 2, llChoice, ivOption, tvOptions, item.option)
                        }
                    }
                }else if (activityType == 5) {
                    if (item.isIs_correct) {
                        setOptionsColor(typeId, 1, llChoice, ivOption, tvOptions, item.option)
                    }
                    if (item.isIs_checked && !item.isIs_correct) {
                        if (hideErrorOptions == 1) {
                            llChoice.setBackgroundResource(R.drawable.question_options_bg)
                            ivOption.setImageResource(R.drawable.options_circle)
                            tvOptions.setTextColor(mContext.getColor(R.color.color_black))
                        } else {
                            setOptionsColor(typeId, 2, llChoice, ivOption, tvOptions, item.option)
                        }
                    }
                }
            }
            2,3 -> {
                llChoice.setBackgroundResource(R.drawable.question_options_bg)

                if (item.isIs_checked) {
                    setOptionsColor(typeId, 0, llChoice, ivOption, tvOptions, item.option)
                } else {
                    ivOption.setImageResource(R.drawable.options_square)
                    tvOptions.setTextColor(mContext.getColor(R.color.color_black))
                }


                if ((activityType == 1 || activityType == 6) && showAnswer == 1) {
                    if (item.isIs_correct) {
                        setOptionsColor(typeId, 1, llChoice, ivOption, tvOptions, item.option)
                    }
                    if (item.isIs_checked && !item.isIs_correct) {
                        if (hideErrorOptions == 1) {
                            llChoice.setBackgroundResource(R.drawable.question_options_bg)
                            ivOption.setImageResource(R.drawable.options_square)
                            tvOptions.setTextColor(mContext.getColor(R.color.color_black))
                        } else {
                            setOptionsColor(typeId, 2, llChoice, ivOption, tvOptions, item.option)
                        }
                    }
                }else if (activityType == 4) {
                    if (item.isIs_correct) {
                        setOptionsColor(typeId, 1, llChoice, ivOption, tvOptions, item.option)
                    }
                    if (item.isIs_checked && !item.isIs_correct) {
                        if (hideErrorOptions == 1) {
                            llChoice.setBackgroundResource(R.drawable.question_options_bg)
                            ivOption.setImageResource(R.drawable.options_square)
                            tvOptions.setTextColor(mContext.getColor(R.color.color_black))
                        } else {
                            setOptionsColor(typeId, 2, llChoice, ivOption, tvOptions, item.option)
                        }
                    }
                }else if (activityType == 5) {
                    if (item.isIs_correct) {
                        setOptionsColor(typeId, 1, llChoice, ivOption, tvOptions, item.option)
                    }
                    if (item.isIs_checked && !item.isIs_correct) {
                        if (hideErrorOptions == 1) {
                            llChoice.setBackgroundResource(R.drawable.question_options_bg)
                            ivOption.setImageResource(R.drawable.options_square)
                            tvOptions.setTextColor(mContext.getColor(R.color.color_black))
                        } else {
                            setOptionsColor(typeId, 2, llChoice, ivOption, tvOptions, item.option)
                        }
                    }
                }
            }
            5 -> {
                val etFillUp = helper.getView<EditText>(R.id.et_fill_up)
                // Numbers the blank from 1, e.g. layoutPosition 0 shows "1".
                helper.setText(R.id.tv_num, (helper.layoutPosition + 1).toString())
                llChoice.visibility = View.GONE
                llFillUp.visibility = View.VISIBLE
                ivStatus.visibility = View.GONE
                // Re-enabled on each bind because a recycled field may have been disabled by an
                // earlier reveal.
                etFillUp.isEnabled = true
                llFillUp.setBackgroundResource(R.drawable.question_options_bg)


                (etFillUp.tag as? TextWatcher)?.let { etFillUp.removeTextChangedListener(it) }
                // Runs after the previous row's watcher is removed and before this row's is
                // attached, so loading the text writes into neither item.
                etFillUp.setText(item.my_answer)

                val watcher = object : TextWatcher {
                    override fun beforeTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int
                    ) {

                    }

                    override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        // Text set while the field is disabled is not stored. This keeps the
                        // expected answer shown at reveal from overwriting the user's my_answer.
                        if (etFillUp.isEnabled) {
                            item.my_answer = s.toString()
                        }
                    }

                    override fun afterTextChanged(p0: Editable?) {

                    }

                }
                etFillUp.addTextChangedListener(watcher)
                // Kept in the tag so the next bind of this view can find and remove this watcher.
                etFillUp.tag = watcher

                // Same reveal rule as the choice rows: types 1 and 6 only with showAnswer == 1,
                // types 4 and 5 always.
                if (((activityType == 1 || activityType == 6) && showAnswer == 1)||activityType==4||activityType==5) {
                    // Disabled before any setText below, so those texts bypass the watcher's
                    // write-back.
                    etFillUp.isEnabled = false
                    ivStatus.visibility = View.VISIBLE
                    // Clears an icon left by a recycled row before this item's status is chosen.
                    ivStatus.setImageDrawable(null)
                    // By default the blank shows the expected answer from item.option.
                    etFillUp.setText(item.option)
                    // Correct takes precedence over checked. An unchecked wrong blank keeps the
                    // neutral background and an empty status icon.
                    if (item.isIs_correct) {
                        llFillUp.setBackgroundResource(R.drawable.options_right_bg)
                        ivStatus.setImageResource(R.mipmap.icon_option_right)
                    } else if (item.isIs_checked) {
                        if (hideErrorOptions == 1) {
                            llFillUp.setBackgroundResource(R.drawable.question_options_bg)
                            // With errors hidden, the expected answer from above stays in the
                            // field and no status icon is shown.
                            ivStatus.visibility = View.GONE
                        } else {
                            // A wrong blank shows the user's own answer rather than the expected
                            // one.
                            etFillUp.setText(item.my_answer)
                            llFillUp.setBackgroundResource(R.drawable.options_fault_bg)
                            ivStatus.setImageResource(R.mipmap.icon_option_fault)

                        }
                    }
                }

                if (activityType == 6) {
                    // In activity type 6 the blank is read-only even when showAnswer is 0.
                    etFillUp.isEnabled = false
                }
            }
        }

        val recyclerImg = helper.getView<RecyclerView>(R.id.recycler_img)
        // A new layout manager and, below, a new image adapter are created on every bind.
        recyclerImg.layoutManager = LinearLayoutManager(mContext)
        // A null or empty image list hides the nested list.
        if (item.imgs != null && item.imgs.size > 0){
            //有图片
            recyclerImg.visibility = View.VISIBLE

            val imgAdapter = OptionImageAdapter(R.layout.item_option_image, item.imgs)
            recyclerImg.adapter = imgAdapter
            imgAdapter.setOnItemClickListener(object :OnItemClickListener{
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                    // Reports the outer option row's position, not the tapped image's. A listener
                    // must be registered before any image can be tapped.
                    listener!!.onImageClick(helper.layoutPosition)
                }
            })
        }else{
            //无图片
            recyclerImg.visibility = View.GONE
        }
    }


    /**
     * The state codes are 0 for selected (the single-select icon for typeId 1 and 4, the
     * multi-select icon otherwise), 1 for right and 2 for wrong. Any other code changes nothing.
     * The typeId parameter shadows the property, but callers pass the same value. content is not
     * read.
     */
    private fun setOptionsColor(
        typeId: Int,
        type: Int,
        llChoice: LinearLayout,
        ivOption: AppCompatImageView,
        tvOptions: TextView,
        content: String
    ) {

        when (type) {
            0 -> {
                if (typeId == 1 || typeId == 4) {
                    ivOption.setImageResource(R.mipmap.icon_single_select)
                } else {
                    ivOption.setImageResource(R.mipmap.icon_more_select)
                }
                tvOptions.setTextColor(mContext.getColor(R.color.color_blue))
                llChoice.setBackgroundResource(R.drawable.options_select_bg)
            }
            1 -> {
                llChoice.setBackgroundResource(R.drawable.options_right_bg)
                ivOption.setImageResource(R.mipmap.icon_option_right)

                tvOptions.setTextColor(mContext.getColor(R.color.color_option_right))
            }
            2 -> {
                llChoice.setBackgroundResource(R.drawable.options_fault_bg)
                ivOption.setImageResource(R.mipmap.icon_option_fault)
                tvOptions.setTextColor(mContext.getColor(R.color.color_option_fault))
            }
        }
    }

    /**
     * Receives the position of the option row whose image was tapped.
     */
    interface OnImageClickListener{
        fun onImageClick(position:Int)
    }

    private var listener:OnImageClickListener?=null
    fun  setOnImageClickListener(onclick:OnImageClickListener){
        listener = onclick
    }
}
