/*
 * Shows a swipeable set of questions from the "question" intent extra and changes its behaviour
 * with activityType: practice with an answer/recite toggle and loading of further batches, timed
 * exams with section tips, and wrong-question review with removal. Question pages talk to the
 * activity through EventBus. DoneBean submits an answer, NextQuestionBean moves the pager,
 * TabControlClick opens the answer sheet, and image and video clicks open a viewer or fullscreen
 * video. In return the activity posts sticky ShowAnswerBean events. The shared `list` is indexed
 * by pager position everywhere and is changed in place, so each change needs notifyDataSetChanged.
 * Every presenter callback dismisses `dialog`.
 */
package com.example.zcfs.ui.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager

import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.DoneBean
import com.example.zcfs.model.entity.ExamResultBean
import com.example.zcfs.model.entity.ExamTipsBean
import com.example.zcfs.model.entity.FrontBackBean
import com.example.zcfs.model.entity.ImageClickBean
import com.example.zcfs.model.entity.NextQuestionBean
import com.example.zcfs.model.entity.PaySuccessBean
import com.example.zcfs.model.entity.QuestionBean
import com.example.zcfs.model.entity.QuestionListBean
import com.example.zcfs.model.entity.ShowAnswerBean
import com.example.zcfs.model.entity.TabControlClick
import com.example.zcfs.model.entity.WebViewVideoClick
import com.example.zcfs.presenter.NextContinuePresenter
import com.example.zcfs.presenter.PracticeQuestionPresenter
import com.example.zcfs.presenter.RemoveErrorPresenter
import com.example.zcfs.presenter.SubmitAnswerPresenter
import com.example.zcfs.presenter.SubmitExamPresenter
import com.example.zcfs.ui.adapter.QuestionViewPagerAdapter
import com.example.zcfs.ui.contract.NextContinueContract
import com.example.zcfs.ui.contract.PracticeQuestionContract
import com.example.zcfs.ui.contract.RemoveErrorContract
import com.example.zcfs.ui.contract.SubmitAnswerContract
import com.example.zcfs.ui.contract.SubmitExamContract
import com.example.zcfs.ui.fragment.AnswerSheetFragment
import com.example.zcfs.ui.fragment.MyDialogFragment
import com.example.zcfs.util.Constants
import com.example.zcfs.util.SoftKeyBoardListener
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.widget.GlideSimpleLoader
import com.example.zcfs.widget.timer.CountDownTimerSupport
import com.example.zcfs.widget.timer.OnCountDownTimerListener
import com.github.ielse.imagewatcher.ImageWatcherHelper

import java.text.SimpleDateFormat
import java.util.TimeZone

import kotlinx.android.synthetic.main.activity_practice.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PracticeActivity : BaseActivity(),
    SubmitAnswerContract.View,
    SubmitExamContract.View,
    RemoveErrorContract.View,
    NextContinueContract.View, PracticeQuestionContract.View {
    /**
     * The five presenters are created and bound near the end of initView. Every later use
     * dereferences them with !!, so no click or event that reaches them can come before initView.
     */
    var removePresenter: RemoveErrorPresenter? = null
    private var nextPresenter: NextContinuePresenter? = null
    /**
     * Holds the same `list` instance, so any removal or replacement in `list` must be followed by
     * notifyDataSetChanged to keep the pages aligned.
     */
    private var adapter: QuestionViewPagerAdapter? = null
    private var submitPresenter: SubmitAnswerPresenter? = null
    var examPresenter: SubmitExamPresenter? = null
    private var questionPresenter: PracticeQuestionPresenter? = null
    /**
     * Replaced by success(QuestionListBean) when a new practice batch loads. showExamTips and the
     * answer sheet index its `data` sections directly.
     */
    var questionBean: QuestionListBean? = null
    /**
     * Sent with exam, continue and question requests. In type 1, answers use each question's own
     * chapter_id instead.
     */
    var chapterId: Int = 0
    /**
     * Taken from exam_id for types 1 to 3 and left at 0 for type 4.
     */
    var groupId: Int = 0
    private var activityType = 1 // 1是刷题，2是考试，3是模拟考试，4是错题解析,5是看题背题
    /**
     * Upper bound from the "page" extra. goNextPage compares `page` against it to pick which
     * next-page dialog to show.
     */
    private var lastPage: Int = 0
    val list = mutableListOf<QuestionBean>()
    /**
     * MODE_ANSWER is for answering, MODE_RECITE recites with answers shown, and it is set to
     * LOOK_PARSE after an exam.
     */
    private var nowMode = Constants.MODE_ANSWER
    private var title: String = ""
    /**
     * Set in onPageSelected. Together with isDragPage, it lets onPageScrolled detect a drag past
     * the last page.
     */
    private var isLastPage = false
    val handler = Handler()
    private val tipsList = mutableListOf<ExamTipsBean>() // 考试提示
    /**
     * Seconds spent, recomputed on every exam timer tick and sent with submit and next-continue
     * requests.
     */
    var useTime: Int = 1
    /**
     * Index of the first question with is_done == 0, found in initView. It stays 0 when none is
     * found.
     */
    private var unDonePosition = 0
    /**
     * Page sent to PracticeQuestionPresenter. The next-page dialog resets it to 1 on confirm and
     * increments it on cancel.
     */
    private var page: Int = 1 // 页码
    private var typeId: Int = 1
    private var limit: Int = 5
    private var subjectId: Int = 0
    /**
     * False while a next-page dialog is open, so repeated onPageScrolled callbacks on the last
     * page cannot stack several dialogs.
     */
    private var canJumpPage: Boolean = true
    private var isContinue: Int = 0
    /**
     * Moving from 0 to 1 when the auto-submit dialog opens and from 1 to 2 on confirm means the
     * dialog and its submit request each happen only once.
     */
    var firstSubmmit = 0 // 0开始倒计时，1结束交卷，2已见交卷
    var removePosition = 0 // 移除错题的页码
    /**
     * Set to 1 when the user confirms submission. The foreground handler checks it so that the
     * exam timer is not resumed afterwards.
     */
    var isExamEnd = 0 // 0考试未结束，1考试结束
    /**
     * Initialized only for types 2 and 3, so every use is guarded by isInitialized.
     */
    private lateinit var endTime: CountDownTimerSupport
    /**
     * The 10-second countdown on the section tips screen. hideExamTips cancels it with !!, so
     * hideExamTips needs startTenSeconds to have run first.
     */
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Used only during the initView scan, so that unDonePosition keeps the first undone index
     * rather than the last.
     */
    private var isFind = 0 // 0没有找到，1已经找到
    /**
     * Image viewer built at the end of initView and used by the ImageClickBean handler.
     */
    private var iwHelper: ImageWatcherHelper? = null
    private var cate: Int = 0 // 仅在刷题中有用

    override fun getLayoutId(): Int {
        return R.layout.activity_practice
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mCountDownTimer?.onFinish()
        if (::endTime.isInitialized) {
            endTime.pause()
        }
    }

    override fun initView() {
        // `!!` makes "chapter_name" a required extra. Types 1 to 4 likewise dereference
        // questionBean with !!, so they need "question".
        title = intent.getStringExtra("chapter_name")!!
        activityType = intent.getIntExtra("open_type", 1)
        chapterId = intent.getIntExtra("chapter_id", 0)
        questionBean = intent.getParcelableExtra("question")
        val errorType = intent.getIntExtra("error_type", 0)
        // Every branch flattens questionBean sections into `list`. realPosition records each
        // question's index in that flattened list.
        when (activityType) {
            1 -> { // 刷题
                groupId = questionBean!!.exam_id
                lastPage = intent.getIntExtra("page", 0)
                cate = intent.getIntExtra("cate", 0)
                typeId = intent.getIntExtra("type_id", 0)
                limit = intent.getIntExtra("limit", 5)
                subjectId = intent.getIntExtra("subject_id", 1)
                // With typeId 0, all sections are merged; for example, sections of 3 and 4
                // questions give indices 0 to 6. Any other typeId loads only the first section and
                // leaves realPosition unset.
                if (typeId == 0) {
                    for (i in questionBean!!.data.indices) {
                        list.addAll(questionBean!!.data[i].questionList)
                    }
                    for (j in list.indices) {
                        list[j].realPosition = j
                    }
                } else {
                    list.addAll(questionBean!!.data[0].questionList)
                }
                Utils.setViewColor(tv_mode_answer, Utils.getThemeColor(context))
            }
            2, 3 -> {
                groupId = questionBean!!.exam_id
                rl_practice_top.visibility = View.GONE
                ll_answer.visibility = View.GONE
                rl_exam.visibility = View.VISIBLE
                // 根据主题色动态更改颜色
                tv_exam_type.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
                Utils.setViewColor(tv_practice_timer, Utils.getThemeColor(context))
                Utils.setViewColor(tv_confirm_exam, Utils.getThemeColor(context))
                tv_continue.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
                (tv_continue.background as GradientDrawable).setStroke(
                    2,
                    Color.parseColor(Utils.getThemeColor(context))
                )
                isContinue = intent.getIntExtra("is_continue", 0)
                // tipsList stores cumulative section sizes. Sections of 10, 5 and 8 questions give
                // 10, 15 and 23, which are the pager indices where sections 1 and 2 begin. The
                // last entry equals list.size, which no page reaches.
                for (i in questionBean!!.data.indices) {
                    list.addAll(questionBean!!.data[i].questionList)
                    if (i == 0) {
                        tipsList.add(
                            i,
                            ExamTipsBean(questionBean!!.data[i].questionList.size)
                        )
                    } else {
                        tipsList.add(i, ExamTipsBean(
                            questionBean!!.data[i].questionList.size + tipsList[i - 1].position
                        ))
                    }
                }
                // 记录位置并找到第一道未做的题
                for (j in list.indices) {
                    list[j].realPosition = j
                    if (list[j].is_done == 0 && isFind == 0) {
                        unDonePosition = j
                        isFind = 1
                    }
                }
                val remainingTime = questionBean!!.exam_time
                // Counts down remaining_time seconds with a tick every second. It is not started
                // here. showExamTips(0) below pauses it, and the first hideExamTips call starts
                // it.
                endTime = CountDownTimerSupport(remainingTime.remaining_time * 1000L, 1000L)
                endTime.setOnCountDownTimerListener(object : OnCountDownTimerListener {
                    override fun onFinish() {
                        if (firstSubmmit == 0) {
                            firstSubmmit = 1
                            val myDialogFragment =
                                MyDialogFragment().instance(Constants.EXAM_AUTO_CONFIRM)
                            myDialogFragment.show(supportFragmentManager, "自动交卷")
                            myDialogFragment.setClickListener(object : MyDialogFragment.OnClickListener {
                                override fun click() {
                                    if (firstSubmmit == 1) {
                                        firstSubmmit = 2
                                        dialog.show()
                                        examPresenter!!.load(chapterId, groupId, useTime)
                                    }
                                }
                            })
                        }
                    }

                    // Formatting in GMT keeps a duration from being shifted by the device time
                    // zone; for example, 3725000 ms shows as 01:02:05. useTime is answer_time
                    // minus the remaining seconds: 3600 s with 3000000 ms left gives 600.
                    override fun onTick(millisUntilFinished: Long) {
                        val formatter = SimpleDateFormat("HH:mm:ss")
                        formatter.timeZone = TimeZone.getTimeZone("GMT+00:00")
                        useTime = ((questionBean!!.exam_time.answer_time * 1000L - millisUntilFinished) / 1000).toInt()
                        val hms = formatter.format(millisUntilFinished)
                        tv_time.text = hms
                    }
                })
                // Shows the first section's tips. Their 10-second countdown ends in hideExamTips,
                // which starts the exam timer.
                showExamTips(0)
            }
            // Sections with a null questionList are skipped. Every question is marked done with
            // its answer shown, so pages open as finished questions.
            4 -> { // 错题解析
                rl_practice_top.visibility = View.GONE
                ll_answer.visibility = View.GONE
                ll_remove.visibility = View.VISIBLE
                for (i in questionBean!!.data.indices) {
                    if (questionBean!!.data[i].questionList != null) {
                        list.addAll(questionBean!!.data[i].questionList)
                    }
                }
                for (j in list.indices) {
                    list[j].seeAnswerClick = 1
                    list[j].is_done = 1
                    list[j].realPosition = j
                }
            }
        }
        setToolBarTitle(title)
        submitPresenter = SubmitAnswerPresenter()
        submitPresenter!!.init(this)
        examPresenter = SubmitExamPresenter()
        examPresenter!!.init(this)
        removePresenter = RemoveErrorPresenter()
        removePresenter!!.init(this)
        nextPresenter = NextContinuePresenter()
        nextPresenter!!.init(this)
        questionPresenter = PracticeQuestionPresenter()
        questionPresenter!!.init(this)
        adapter = QuestionViewPagerAdapter(supportFragmentManager, list, activityType, isContinue, errorType)
        view_pager.adapter = adapter
        // Keeps up to three pages on each side of the current one alive.
        view_pager.offscreenPageLimit = 3
        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // A zero pixel offset while dragging on the last page means the user is pulling
                // past the end. In type 1 this opens the next-page dialog.
                if (isLastPage && isDragPage && positionOffsetPixels == 0) {
                    if (activityType == 1 && canJumpPage) {
                        goNextPage()
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                // For types 1 and 5, each page restores its own answer visibility from
                // seeAnswerClick, which showAnswer and hideAnswer keep per question.
                isLastPage = position == list.size - 1
                if (activityType == 1 || activityType == 5) {
                    if (list[position].seeAnswerClick == 1) {
                        showAnswer()
                    } else {
                        hideAnswer()
                    }
                }
                if (activityType == 2 || activityType == 3) {
                    for (i in tipsList.indices) {
                        // Reaching index tipsList[i].position shows the tips for section i+1.
                        // isDone makes each section's tips appear only once, even when the user
                        // swipes back and forth.
                        if (position == tipsList[i].position) {
                            if (tipsList[i].isDone == 0) {
                                showExamTips(i + 1)
                                tipsList[i].isDone = 1
                            }
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // State 1 is ViewPager's dragging state.
                isDragPage = state == 1
            }
        })
        // 继续考试时跳到第一道未做的题
        if ((activityType == 3 || activityType == 2) && isContinue == 1) {
            // If the scan found no undone question and both the first and last questions are done,
            // the pager jumps to the last question. For example, 20 finished questions open at
            // index 19.
            val runnable = Runnable {
                if (unDonePosition == 0 && list[0].is_done == 1 && list[list.size - 1].is_done == 1) {
                    unDonePosition = list.size - 1
                }
                view_pager.currentItem = unDonePosition
            }
            handler.postDelayed(runnable, 100)
        }
        // 看题顺序下背题的切换
        tv_mode_answer.setOnClickListener {
            nowMode = Constants.MODE_ANSWER
            changeMode(Constants.MODE_ANSWER)
        }
        tv_mode_recite.setOnClickListener {
            nowMode = Constants.MODE_RECITE
            changeMode(Constants.MODE_RECITE)
        }
        // 答案显示与隐藏的切换
        ll_answer.setOnClickListener {
            // In type 1, an answered question keeps its answer shown, so this toggle does nothing
            // for it.
            if (activityType == 1) { // 如果是已经做过的题就直接返回
                if (list[view_pager.currentItem].is_done == 1) {
                    return@setOnClickListener
                }
            }
            if(list[view_pager.currentItem].seeAnswerClick == 0) {
                showAnswer()
            } else {
                hideAnswer()
            }
        }
        tv_confirm_exam.setOnClickListener {
            openDialog()
        }
        tv_continue.setOnClickListener {
            nextContinue()
        }
        // Hides the answer bar in type 1 and the exam bar in every other type while the keyboard
        // is open. keyBoardHide restores the exam bar only for types 2 and 3.
        SoftKeyBoardListener.setListener(this, object :
            SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                // 软键盘打开
                if (activityType == 1) {
                    ll_answer.visibility = View.GONE
                } else {
                    rl_exam.visibility = View.GONE
                }

            }

            override fun keyBoardHide() {
                // 软键盘隐藏
                if (activityType == 1 && nowMode == Constants.MODE_ANSWER) {
                    // ll_answer is restored only in answer mode.
                    ll_answer.visibility = View.VISIBLE
                }
                if (activityType == 2 || activityType == 3) {
                    rl_exam.visibility = View.VISIBLE
                }
            }
        })
        tv_practice_timer.setOnClickListener {
            hideExamTips()
        }
        ll_remove.setOnClickListener {
            val myDialogFragment = MyDialogFragment().instance(Constants.REMOVE_ERROR_QUESTION)
            myDialogFragment.show(supportFragmentManager, "移除错题")
            myDialogFragment.setClickListener(object : MyDialogFragment.OnClickListener {
                override fun click() {
                    dialog.show()
                    // removePosition is captured before the request, so removeSuccess deletes the
                    // question that was on screen when the user confirmed.
                    removePosition = view_pager.currentItem
                    removePresenter!!.load(list[removePosition].question_id)
                }
            })
        }
        iwHelper = ImageWatcherHelper.with(
            this,
            GlideSimpleLoader())
            .setTranslucentStatus(Utils.calcStatusBarHeight(context))
            .setErrorImageRes(R.mipmap.error_picture)
    }

    /**
     * While `page` is below lastPage, the dialog offers the next page. Otherwise it reports that
     * no more questions are left.
     */
    private fun goNextPage() {
        if (page < lastPage) {
            practiceNextPage(Constants.PRACTICE_NEXT_PAGE)
        } else {
            practiceNextPage(Constants.PRACTICE_NOT_ENOUGH) // 题目不够了
        }
    }

    // 刷题下一页
    private fun practiceNextPage(nextType: Int) {
        // Reset to true when the dialog is dismissed by any path. Confirm reloads from page 1, and
        // cancel reloads the following page.
        canJumpPage = false
        val myDialogFragment = MyDialogFragment().instance(nextType)
        myDialogFragment.show(supportFragmentManager, "下一页")
        myDialogFragment.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(di: DialogInterface?) {
                canJumpPage = true
            }
        })
        myDialogFragment.setClickListener(object : MyDialogFragment.OnClickListener {
            override fun click() {
                page = 1
                getQuestion()
            }
        })
        myDialogFragment.setOnCancelClickListener(object : MyDialogFragment.OnCancelClickListener {
            override fun cancelClick() {
                page += 1
                getQuestion()
            }
        })
    }

    // 获取题目
    private fun getQuestion() {
        // 所有参数都照抄之前的
        dialog.show()
        questionPresenter!!.load(chapterId, typeId, cate, page, limit, subjectId)
    }

    /**
     * 下次继续
     */
    private fun nextContinue() {
        // Confirming saves progress with the current useTime. saveSuccess then closes the screen.
        val myDialogFragment = MyDialogFragment().instance(Constants.EXAM_NEXT_CONTINUE)
        myDialogFragment.show(supportFragmentManager, "下次继续")
        myDialogFragment.setClickListener(object : MyDialogFragment.OnClickListener {
            override fun click() {
                dialog.show()
                nextPresenter!!.load(chapterId, groupId, useTime)
            }
        })
    }

    // 显示考试信息提示
    private fun showExamTips(position: Int) {
        ll_question.visibility = View.GONE
        ll_tips.visibility = View.VISIBLE
        // `position` indexes questionBean.data, so it must be a valid section index.
        val tips = questionBean!!.data[position]
        tv_exam_type.text = "【${tips.title}】"
        tv_exam_tips.text = tips.summary
        // 暂停倒计时
        if (::endTime.isInitialized) {
            // The exam timer stays paused while tips are shown, so reading tips does not use up
            // exam time.
            endTime.pause()
        }
        startTenSeconds()
    }

    // 隐藏考试信息提示
    private fun hideExamTips() {
        // Reached either when the 10-second countdown finishes or when the user taps the countdown
        // label.
        mCountDownTimer!!.cancel()
        ll_question.visibility = View.VISIBLE
        ll_tips.visibility = View.GONE
        // 恢复倒计时
        if (::endTime.isInitialized) {
            endTime.start()
        }
    }

    // 考试提示页面的倒计时
    private fun startTenSeconds() {
        // 10000 ms with one tick per second. The label shows whole seconds left, so 7400 ms shows
        // as 7s.
        mCountDownTimer = object : CountDownTimer(10000, 1000) {
            override fun onFinish() {
                hideExamTips()
            }
            override fun onTick(millisUntilFinished: Long) {
                tv_practice_timer.text = "开始做题(${(millisUntilFinished / 1000)}s)"
            }
        }.start()
    }

    private fun changeMode(mode: Int) {
        // Answer mode clears seeAnswerClick only on unanswered questions, so answered ones keep
        // their answers, and it shows the bottom bar. Recite mode marks every question as shown
        // and hides the bottom bar.
        if (mode == Constants.MODE_ANSWER) {
            tv_mode_answer.setBackgroundResource(R.drawable.question_type_select_left_bg)
            tv_mode_answer.setTextColor(getColor(R.color.color_white))
            Utils.setViewColor(tv_mode_answer, Utils.getThemeColor(context))
            tv_mode_recite.background = null
            tv_mode_recite.setTextColor(getColor(R.color.color_666))
            rl_bottom.visibility = View.VISIBLE
            for (i in list.indices) {
                if (list[i].is_done == 0) {
                    list[i].seeAnswerClick = 0
                }
            }
            hideAnswer()
        } else {
            tv_mode_recite.setBackgroundResource(R.drawable.question_type_select_right_bg)
            tv_mode_recite.setTextColor(getColor(R.color.color_white))
            Utils.setViewColor(tv_mode_recite, Utils.getThemeColor(context))
            tv_mode_answer.background = null
            tv_mode_answer.setTextColor(getColor(R.color.color_666))
            rl_bottom.visibility = View.GONE
            for (i in list.indices) {
                list[i].seeAnswerClick = 1
            }
            showAnswer()
        }
    }

    // 显示答案
    private fun showAnswer() {
        // An answered question keeps the grey "see answer" look. An unanswered one shows the
        // theme-coloured "close answer" state.
        if (list[view_pager.currentItem].is_done == 1) { // 已经做过的情况
            iv_answer.setImageResource(R.mipmap.icon_see_answer)
            iv_answer.setColorFilter(Color.parseColor("#666666"))
            tv_answer.text = getString(R.string.see_answer)
            tv_answer.setTextColor(getColor(R.color.color_666))
        } else {
            iv_answer.setImageResource(R.mipmap.icon_close_answer)
            iv_answer.setColorFilter(Color.parseColor(Utils.getThemeColor(context)))
            tv_answer.text = getString(R.string.close_answer)
            tv_answer.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        }
        list[view_pager.currentItem].seeAnswerClick = 1
        // Sticky posting means pages created later still receive the latest answer visibility and
        // mode.
        EventBus.getDefault().postSticky(ShowAnswerBean(1, nowMode)) // 显示答案
    }

    // 隐藏答案
    private fun hideAnswer() {
        iv_answer.setImageResource(R.mipmap.icon_see_answer)
        tv_answer.text = getString(R.string.see_answer)
        tv_answer.setTextColor(getColor(R.color.color_666))
        // Like showAnswer, this records the state on the current question so onPageSelected can
        // restore it.
        list[view_pager.currentItem].seeAnswerClick = 0
        EventBus.getDefault().postSticky(ShowAnswerBean(0, nowMode))
    }

    override fun success(data: String) {
        dialog.dismiss()
        // Every success callback except success(QuestionListBean) posts PaySuccessBean.
        EventBus.getDefault().post(PaySuccessBean())
    }

    override fun examSuccess(data: ExamResultBean) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, "交卷成功")
        val bundle = Bundle()
        bundle.putString("chapter_name", title)
        bundle.putParcelable("bean", data)
        bundle.putInt("exam_id", groupId)
        bundle.putInt("id", chapterId)
        // Request code 101 is handled in onActivityResult, which switches this screen to review.
        StartActivityUtil.start(
            this,
            ExamResultActivity::class.java,
            bundle,
            101
        ) // 打开考试结果页面
        EventBus.getDefault().post(PaySuccessBean())
    }

    override fun removeSuccess(data: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, "移除成功")
        // removePosition was captured when removal was confirmed. If the last question is removed,
        // the screen closes.
        list.removeAt(removePosition)
        adapter!!.notifyDataSetChanged()
        EventBus.getDefault().post(PaySuccessBean())
        if (list.size == 0) {
            onBackPressed()
        }
    }

    override fun saveSuccess(data: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, "保存成功")
        EventBus.getDefault().post(PaySuccessBean())
        onBackPressed()
    }

    override fun success(data: QuestionListBean) {
        dialog.dismiss()
        questionBean = data
        list.clear()
        // Only the first section of the new batch is used, as on a first load with a nonzero
        // typeId. The pager returns to index 0 in answer mode.
        list.addAll(questionBean!!.data[0].questionList)
        adapter!!.notifyDataSetChanged()
        view_pager.currentItem = 0
        nowMode = Constants.MODE_ANSWER
        changeMode(nowMode)
    }

    override fun networkError() {
        dialog.dismiss()
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(doing: DoneBean) { // 做题后会发送消息回来
        // doing.position indexes `list`, so it must match a pager position.
        list[doing.position].is_done = 1
        list[doing.position].isRight = doing.isRight // 是否正确
        // In type 1, the answer is sent with the question's own chapter_id and its answer stays
        // shown. Other types use the activity's chapterId.
        if (activityType == 1) {
            list[doing.position].seeAnswerClick = 1
            submitAnswer(list[doing.position].chapter_id, doing.answer, doing.id, doing.typeId)
        } else {
            submitAnswer(chapterId, doing.answer, doing.id, doing.typeId)
        }
    }

    private fun submitAnswer(chapterId: Int, answer: String, reid: Int, typeId: Int) {
        // Argument order is groupId, the question's id, chapter id, answer and type. Nothing is
        // shown or dismissed here beyond the presenter callback.
        submitPresenter!!.load(groupId, reid, chapterId, answer, typeId)
    }

    /**
     * Set by onPageScrollStateChanged and read by onPageScrolled.
     */
    private var isDragPage = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(nextQuestion: NextQuestionBean) {
        // Advances after 700 ms unless the pager is already on the last page. The last-question
        // checks below use the event's position, not the pager's.
        if (view_pager.currentItem < list.size - 1) {
            handler.postDelayed(Runnable { view_pager.currentItem = view_pager.currentItem + 1 }, 700)
        }
        // 最后一个
        if (activityType == 3 || activityType == 2) {
            if (nextQuestion.position == list.size - 1) {
                openDialog()
            }
        }
        if (activityType == 1 && nextQuestion.position == list.size - 1) {
            goNextPage()
        }
    }

    private fun openDialog() {
        // 取没做并且题型不是6的数量
        var notDone = 0
        for (i in list.indices) {
            if (list[i].is_done == 0) {
                if (list[i].type_id != null) {
                    if (list[i].type_id != 6) {
                        notDone += 1
                    }
                } else {
                    notDone += 1
                }
            }
        }
        val myDialogFragment = MyDialogFragment().instance(Constants.EXAM_DONE_SUBMIT, notDone)
        myDialogFragment.show(supportFragmentManager, "交卷")
        myDialogFragment.setClickListener(object : MyDialogFragment.OnClickListener {
            override fun click() {
                dialog.show()
                // Confirming sends useTime, marks the exam as ended and pauses the timer, so going
                // to the foreground no longer resumes it.
                examPresenter!!.load(chapterId, groupId, useTime)
                isExamEnd = 1
                if (::endTime.isInitialized) {
                    endTime.pause()
                }
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(tabControlClick: TabControlClick) {
        val answerSheetFragment = AnswerSheetFragment()
        // The sheet receives the whole question bean, the current index, the activity type and
        // typeId. The chosen index is applied to the pager after 100 ms.
        val myDialogFragment = answerSheetFragment.instance(
            questionBean!!, view_pager.currentItem, activityType, typeId)
        myDialogFragment.show(supportFragmentManager, "答题卡")
        myDialogFragment.setOnSheetClickListener(object : AnswerSheetFragment.OnSheetClickListener {
            override fun onSheetClick(position: Int) {
                val runnable = Runnable {
                    view_pager.currentItem = position
                }
                handler.postDelayed(runnable, 100)
            }
        })
    }

    /**
     * 监听应用前后台状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(frontBackBean: FrontBackBean) {
        // Only exam types react. Going to the background pauses the timer, and coming back resumes
        // it unless the exam has been submitted.
        if (activityType == 2 || activityType == 3) {
            if (frontBackBean.onBack == Constants.ON_FRONT) { // 进入前台
                if (::endTime.isInitialized && isExamEnd == 0) {
                    endTime.resume()
                }
            } else if (frontBackBean.onBack == Constants.ON_BACK) { // 进入后台
                if (::endTime.isInitialized) {
                    endTime.pause()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than OK, from any screen this activity started, closes this screen as
        // well.
        if (resultCode != Activity.RESULT_OK) {
            onBackPressed()
            return
        }
        // 101 is the exam result screen opened from examSuccess. Returning OK turns this screen
        // into review mode LOOK_PARSE, with every answer shown and the bottom bar hidden.
        if (requestCode == 101) {
            activityType = Constants.LOOK_PARSE
            nowMode = Constants.LOOK_PARSE
            rl_bottom.visibility = View.GONE
            for (j in list.indices) { list[j].seeAnswerClick = 1 }
            val runnable = Runnable {
                view_pager.currentItem = 0
                adapter!!.notifyDataSetChanged()
                // Reviewing shows every answer, so each page receives ShowAnswerBean with
                // LOOK_PARSE after the adapter refreshes.
                EventBus.getDefault().post(ShowAnswerBean(1, Constants.LOOK_PARSE))
            }
            handler.postDelayed(runnable, 100)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(imgBean: ImageClickBean) {
        // This local `list` shadows the question list field. An empty URL opens nothing, and a
        // single image opens at index 0.
        val list: MutableList<Uri> = ArrayList()
        if (imgBean.imgUrl.isNotEmpty()) {
            val uri = Uri.parse(imgBean.imgUrl)
            list.add(uri)
            iwHelper!!.show(list, 0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(webViewVideoClick: WebViewVideoClick) {
        // Both branches call fullScreen, which flips the orientation. Show swaps the page layout
        // for the video container, and hide restores the layout and removes the video view.
        if (webViewVideoClick.showOrHide == 1) {
            fullScreen()
            ll_normal.visibility = View.GONE
            flVideoContainer.visibility = View.VISIBLE
            flVideoContainer.addView(webViewVideoClick.view)
        } else {
            fullScreen()
            ll_normal.visibility = View.VISIBLE
            flVideoContainer.visibility = View.GONE
            flVideoContainer.removeAllViews()
        }
    }

    private fun fullScreen() {
        // The choice depends only on the current orientation, so show and hide events must
        // alternate for the screen to return to portrait.
        requestedOrientation =
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape hides the status bar with FLAG_FULLSCREEN, and portrait brings it back with
        // FLAG_FORCE_NOT_FULLSCREEN.
        when(newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }
    }
}
