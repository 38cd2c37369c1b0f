/*
 * Shows a confirmation dialog whose text, buttons and closing rules depend on an integer type
 * passed in its arguments bundle. A caller builds it with one of the instance overloads, registers
 * callbacks through the setters, then shows it. onCreate reads the type and any extra value back
 * from the arguments. onCreateView fills one shared layout according to that type and wires the
 * cancel and confirm buttons to the callbacks. Some types block the back key and outside touches
 * so only the buttons close the dialog, and the auto-confirm type also runs a countdown that fires
 * the confirm callback by itself.
 */
package com.example.zcfs.ui.fragment

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.example.zcfs.R
import com.example.zcfs.util.Constants
import com.example.zcfs.util.Utils

/**
 * Acts as its own DialogInterface.OnKeyListener, attached only for the types that must not be
 * closed by the back key.
 */
class MyDialogFragment : DialogFragment(), DialogInterface.OnKeyListener {

    /**
     * Selects the branch in onCreateView and in the cancel handler; it stays 0 until onCreate
     * reads it from the arguments.
     */
    private var type = 0

    /**
     * Read from the arguments only for QUESTION_BANK_CHAPTER_BUY; every other type keeps the empty
     * default.
     */
    private var price = ""

    /**
     * Read only for EXAM_DONE_SUBMIT; Bundle.getInt yields 0 when the key is absent, which selects
     * the wording without a count.
     */
    private var notDoCount = 0

    /**
     * Dereferenced with !! by the cancel button for the five types listed in its handler, so for
     * those types it must be set before the button is pressed.
     */
    private var cancelListener: OnCancelClickListener? = null

    /**
     * Despite its name this holds a dismiss listener, which onDismiss forwards to however the
     * dialog closes.
     */
    private var mOnClickListener: DialogInterface.OnDismissListener? = null

    /**
     * Needed for every type, because the confirm button, tv_ok and the countdown all dereference
     * it with !!. Like the other callbacks it is a plain field, not stored in the arguments, so a
     * fragment recreated by the framework has it null until it is set again.
     */
    var listener: OnClickListener? = null

    /**
     * These overloads are members, so they are called on an existing instance. Each returns a
     * fresh fragment and leaves the receiver unchanged. The bundle keys must match the ones
     * onCreate reads.
     */
    fun instance(type: Int): MyDialogFragment {
        val fragment = MyDialogFragment()
        val bundle = Bundle()
        bundle.putInt("type", type)
        fragment.arguments = bundle
        return fragment
    }

    /**
     * Use for QUESTION_BANK_CHAPTER_BUY, whose onCreate reads price with !! and throws if the key
     * is missing.
     */
    fun instance(type: Int, price: String): MyDialogFragment {
        val fragment = MyDialogFragment()
        val bundle = Bundle()
        bundle.putInt("type", type)
        bundle.putString("price", price)
        fragment.arguments = bundle
        return fragment
    }

    /**
     * Use for EXAM_DONE_SUBMIT; a notDoCount of 0 shows the plain submit wording instead of a
     * count.
     */
    fun instance(type: Int, notDoCount: Int): MyDialogFragment {
        val fragment = MyDialogFragment()
        val bundle = Bundle()
        bundle.putInt("type", type)
        bundle.putInt("notDoCount", notDoCount)
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is applied here, before DialogFragment creates the dialog, so that it takes
        // effect.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // arguments!! throws if the fragment was created without one of the instance overloads.
        type = arguments!!.getInt("type")
        if (type == Constants.QUESTION_BANK_CHAPTER_BUY) {
            price = arguments!!.getString("price")!!
        }
        if (type == Constants.EXAM_DONE_SUBMIT) {
            notDoCount = arguments!!.getInt("notDoCount")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_my_dialog, container, false)

        val tvConfirm = v.findViewById<TextView>(R.id.tv_confirm)
        // The confirm text takes the theme colour for every type, before any type-specific text is
        // set.
        tvConfirm.setTextColor(Color.parseColor(Utils.getThemeColor(context)))

        // Each branch only overrides texts or visibility, so a type that matches no branch keeps
        // the layout's default texts.
        if (type == Constants.LOG_OUT) {
            val tv_tips = v.findViewById<TextView>(R.id.tv_tips)
            tv_tips.text = getString(R.string.log_out_text)
        } else if (type == Constants.DELETE_PROMO_CODE) {
            val tv_tips = v.findViewById<TextView>(R.id.tv_tips)
            tv_tips.text = getString(R.string.delete_promo_text)
        } else if (type == Constants.DELETE_SEARCH_RECORD) {
            val tv_tips = v.findViewById<TextView>(R.id.tv_tips)
            tv_tips.text = getString(R.string.delete_search_record)
        } else if (type == Constants.SKIP_INFORMATION_COLLECT) {
            val tv_tips = v.findViewById<TextView>(R.id.tv_tips)
            tv_tips.text = "您还没有完成报名信息的填写，是否填写报名信息？"
            val tv_cancel = v.findViewById<TextView>(R.id.tv_cancel)
            tv_cancel.text = getString(R.string.never_remind)
            val tv_confirm = v.findViewById<TextView>(R.id.tv_confirm)
            tv_confirm.text = getString(R.string.go_write)
            // DialogFragment creates dialog before onCreateView when the fragment is shown as a
            // dialog. Blocking outside touches and routing keys to onKey leaves the two buttons as
            // the only way to close it.
            dialog!!.setCanceledOnTouchOutside(false)
            dialog!!.setOnKeyListener(this)
        } else if (type == Constants.MUST_INFORMATION_COLLECT) {
            val tv_tips = v.findViewById<TextView>(R.id.tv_tips)
            tv_tips.text = "您还没有完成报名信息的填写，需要填写报名信息才能进行上课哦!"
            val tv_cancel = v.findViewById<TextView>(R.id.tv_cancel)
            tv_cancel.text = getString(R.string.cancel)
            val tv_confirm = v.findViewById<TextView>(R.id.tv_confirm)
            tv_confirm.text = getString(R.string.go_write)
            dialog!!.setCanceledOnTouchOutside(false)
            dialog!!.setOnKeyListener(this)
        } else if (type == Constants.DELETE_FOLLOW_MULTIPLE) {
            val tv_tips = v.findViewById<TextView>(R.id.tv_tips)
            tv_tips.text = getString(R.string.delete_follow)
        } else if (type == Constants.DELETE_ORDER) {
            val tv_tips = v.findViewById<TextView>(R.id.tv_tips)
            tv_tips.text = getString(R.string.delete_order)
        } else if (type == Constants.VIDEO_COMPLETE_BUY) {
            val tv_tips1 = v.findViewById<TextView>(R.id.tv_tips)
            tv_tips1.text = "试学已经完成，需要购买才能观看当前课程的全部内容哦"
            val tv_cancel1 = v.findViewById<TextView>(R.id.tv_cancel)
            tv_cancel1.text = getString(R.string.cancel)
            val tv_confirm = v.findViewById<TextView>(R.id.tv_confirm)
            tv_confirm.text = getString(R.string.buy_now)
        } else if (type == Constants.VIDEO_COMPLETE_BUY_DIRCTORY) {
            val tv_tips1 = v.findViewById<TextView>(R.id.tv_tips)
            tv_tips1.text = "试学已经完成，需要购买才能观看系列课的全部内容哦"
            val tv_cancel1 = v.findViewById<TextView>(R.id.tv_cancel)
            tv_cancel1.text = getString(R.string.cancel)
            val tv_confirm = v.findViewById<TextView>(R.id.tv_confirm)
            tv_confirm.text = getString(R.string.buy_now)
        } else if (type == Constants.NOT_SALE_FREE_FINISH) {
            val tv_tips1 = v.findViewById<TextView>(R.id.tv_tips)
            tv_tips1.text = "购买系列课后才能评论"
            val tv_cancel1 = v.findViewById<TextView>(R.id.tv_cancel)
            tv_cancel1.text = getString(R.string.think_about)
            val tv_confirm = v.findViewById<TextView>(R.id.tv_confirm)
            tv_confirm.text = getString(R.string.buy_now)
        } else if (type == Constants.QUESTION_BANK_CHAPTER_BUY) {
            val tv_tips1 = v.findViewById<TextView>(R.id.tv_tips)
            tv_tips1.text = "暂未购买章节，是否立即购买？"
            val tv_cancel1 = v.findViewById<TextView>(R.id.tv_cancel)
            tv_cancel1.text = getString(R.string.next_time)
            val tv_confirm = v.findViewById<TextView>(R.id.tv_confirm)
            tv_confirm.text = getString(R.string.to_buy)
            val tv_price = v.findViewById<TextView>(R.id.tv_price)
            // Made visible here; types that skip this keep whatever visibility the layout defines.
            tv_price.visibility = View.VISIBLE
            tv_price.text = price
        } else if (type == Constants.EXAM_DONE_SUBMIT) {
            // With notDoCount 3, the count is concatenated into the tip as 3; with 0 the separate
            // wording without a count is used.
            if (notDoCount == 0) {
                val tv_tips1 = v.findViewById<TextView>(R.id.tv_tips)
                tv_tips1.text = "交卷后可查看考试情况，确认交卷吗？"
            } else {
                val tv_tips1 = v.findViewById<TextView>(R.id.tv_tips)
                tv_tips1.text = "还有" + notDoCount + "题未做，确认交卷吗？"
            }
            val tv_cancel1 = v.findViewById<TextView>(R.id.tv_cancel)
            tv_cancel1.text = getString(R.string.continue_to_do)
            val tv_confirm = v.findViewById<TextView>(R.id.tv_confirm)
            tv_confirm.text = getString(R.string.confirm_exam)
            val tv_price = v.findViewById<TextView>(R.id.tv_price)
            tv_price.visibility = View.VISIBLE
            tv_price.text = price
        } else if (type == Constants.REMOVE_ERROR_QUESTION) {
            val tv_tips1 = v.findViewById<TextView>(R.id.tv_tips)
            tv_tips1.text = "确定移除该错题吗？"
            val tv_cancel1 = v.findViewById<TextView>(R.id.tv_cancel)
            tv_cancel1.text = getString(R.string.think_about)
            val tv_confirm = v.findViewById<TextView>(R.id.tv_confirm)
            tv_confirm.text = getString(R.string.confirm)
        } else if (type == Constants.EXAM_NEXT_CONTINUE) {
            val tv_tips1 = v.findViewById<TextView>(R.id.tv_tips)
            tv_tips1.text = "退出后将记录本次做题记录，下次可继续考试？"
            val tv_cancel1 = v.findViewById<TextView>(R.id.tv_cancel)
            tv_cancel1.text = getString(R.string.think_about)
            val tv_confirm = v.findViewById<TextView>(R.id.tv_confirm)
            tv_confirm.text = getString(R.string.confirm)
        } else if (type == Constants.EXAM_START_AGAIN) {
            val tv_tips1 = v.findViewById<TextView>(R.id.tv_tips)
            tv_tips1.text = "继续做题还是重新开始"
            val tv_cancel1 = v.findViewById<TextView>(R.id.tv_cancel)
            tv_cancel1.text = getString(R.string.continue_to_do)
            val tv_confirm = v.findViewById<TextView>(R.id.tv_confirm)
            tv_confirm.text = getString(R.string.start_again)
        } else if (type == Constants.CLEAR_PRACTICE_RECORD) {
            val tv_tips1 = v.findViewById<TextView>(R.id.tv_tips)
            tv_tips1.text = "确定清除练习记录吗"
            val tv_cancel1 = v.findViewById<TextView>(R.id.tv_cancel)
            tv_cancel1.text = getString(R.string.think_about)
            val tv_confirm = v.findViewById<TextView>(R.id.tv_confirm)
            tv_confirm.text = getString(R.string.confirm)
        } else if (type == Constants.PRACTICE_NEXT_PAGE) {
            val tv_tips1 = v.findViewById<TextView>(R.id.tv_tips)
            tv_tips1.text = "是否按筛选条件继续做题"
            val tv_cancel1 = v.findViewById<TextView>(R.id.tv_cancel)
            tv_cancel1.text = getString(R.string.continue_to_do)
            val tv_confirm = v.findViewById<TextView>(R.id.tv_confirm)
            tv_confirm.text = getString(R.string.start_again)
        } else if (type == Constants.PRACTICE_NOT_ENOUGH) {
            val tv_tips1 = v.findViewById<TextView>(R.id.tv_tips)
            tv_tips1.text = "没有题目啦"
            val tv_cancel1 = v.findViewById<TextView>(R.id.tv_cancel)
            tv_cancel1.text = getString(R.string.confirm)
            val tv_confirm = v.findViewById<TextView>(R.id.tv_confirm)
            tv_confirm.text = getString(R.string.start_again)
        } else if (type == Constants.EXAM_AUTO_CONFIRM) {
            val tv_tips1 = v.findViewById<TextView>(R.id.tv_tips)
            tv_tips1.text = "作答时间已结束，请交卷~"
            // tv_ok sits in ll_confirm, the single-button row that this type shows in place of
            // ll_normal.
            Utils.setViewColor(
                v.findViewById<TextView>(R.id.tv_ok),
                Utils.getThemeColor(
                    context
                )
            )
            // Uses the same lock as the information-collect types, so only tv_ok or the countdown
            // closes this dialog.
            dialog!!.setCanceledOnTouchOutside(false)
            dialog!!.setOnKeyListener(this)
            val ll_normal = v.findViewById<LinearLayout>(R.id.ll_normal)
            ll_normal.visibility = View.GONE
            val ll_confirm = v.findViewById<LinearLayout>(R.id.ll_confirm)
            ll_confirm.visibility = View.VISIBLE
            // Cancels the countdown first, so onFinish cannot call the listener a second time
            // after this manual confirm.
            v.findViewById<TextView>(R.id.tv_ok).setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    if (mCountDownTimer != null) {
                        mCountDownTimer!!.cancel()
                    }
                    listener!!.click()
                    dismiss()
                }
            })
            // Confirms automatically once the ten-second countdown runs out
            mCountDownTimer = object : CountDownTimer(10000, 1000) {
                // Integer division truncates the remaining time, so with 4500 ms left the label
                // shows 4.
                override fun onTick(millisUntilFinished: Long) {
                    v.findViewById<TextView>(R.id.tv_ok).text =
                        "确认(" + millisUntilFinished / 1000 + "s)"
                }

                override fun onFinish() {
                    // This runs without any user input, so listener must already be set when the
                    // timer expires. The app may be in the background by then, after its state was
                    // saved, so the dialog closes without a state check.
                    listener!!.click()
                    dismissAllowingStateLoss()
                }
            }.start()
        } else if (type == Constants.CHOICE_ACCOUNT) {
            val tv_tips1 = v.findViewById<TextView>(R.id.tv_tips)
            tv_tips1.text = "当前手机号已被注册\n是否继续进行绑定"
            val tv_cancel1 = v.findViewById<TextView>(R.id.tv_cancel)
            tv_cancel1.text = "否"
            val tv_confirm = v.findViewById<TextView>(R.id.tv_confirm)
            tv_confirm.text = "是"
            dialog!!.setCanceledOnTouchOutside(false)
            dialog!!.setOnKeyListener(this)
        }

        // For the listed types cancel reports back through cancelListener before dismissing; for
        // all other types it only dismisses.
        v.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (type == Constants.SKIP_INFORMATION_COLLECT || type == Constants.MUST_INFORMATION_COLLECT
                    || type == Constants.EXAM_START_AGAIN || type == Constants.PRACTICE_NEXT_PAGE
                    || type == Constants.CHOICE_ACCOUNT
                ) {
                    cancelListener!!.cancelClick()
                }
                dismiss()
            }
        })
        // Confirm calls listener for every type and then dismisses, so listener must be set
        // whatever the type.
        v.findViewById<TextView>(R.id.tv_confirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener!!.click()
                dismiss()
            }
        })

        return v
    }

    /**
     * Only consulted for the five types named in the cancel handler.
     */
    fun setOnCancelClickListener(listener: OnCancelClickListener) {
        this.cancelListener = listener
    }

    interface OnCancelClickListener {
        fun cancelClick()
    }

    /**
     * Has the same effect as assigning the public listener field directly.
     */
    fun setClickListener(listener: OnClickListener) {
        this.listener = listener
    }

    /**
     * A fun interface, so Kotlin callers can pass a lambda; OnCancelClickListener is a plain
     * interface and needs an object expression.
     */
    fun interface OnClickListener {
        fun click()
    }

    /**
     * Stores the listener that onDismiss forwards to.
     */
    fun setOnDismissListener(listener: DialogInterface.OnDismissListener) {
        this.mOnClickListener = listener
    }


    /**
     * super runs first, then the registered listener if there is one. Every dismissal path reaches
     * here: both buttons, tv_ok and the countdown.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (null != mOnClickListener) {
            mOnClickListener!!.onDismiss(dialog)
        }
    }

    /**
     * Created only for EXAM_AUTO_CONFIRM and null for every other type.
     */
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Cancelling here stops onTick and onFinish from touching the view or the listener after the
     * fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mCountDownTimer != null) {
            mCountDownTimer!!.cancel()
        }
    }

    /**
     * Returning true consumes both the down and the up event of the back key, so the dialog is not
     * cancelled; other keys pass through. It runs only for the types that call
     * setOnKeyListener(this).
     */
    override fun onKey(p0: DialogInterface?, keyCode: Int, p2: KeyEvent?): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK
    }
}
