/*
 * Shows the user's question bank: a header that draws the wrong-answer count as digit images, a
 * card for the subject in progress, and a list of chapters or exams. Four presenters use this
 * activity as their view. MyQuestionPresenter fills the screen, ExamDetailPresenter fetches
 * questions, StartAgainPresenter clears progress and ErrorListPresenter fetches wrong answers.
 * Each replies through its own success method or through the shared error and networkError.
 * Tapping an exam row saves its id, title, mode and position in fields, because the dialog
 * callbacks and presenter replies that follow read them later. A PaySuccessBean event reloads the
 * whole screen.
 */
package com.example.zcfs.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.MyQuestionBankBean
import com.example.zcfs.model.entity.PaySuccessBean
import com.example.zcfs.model.entity.QuestionChapterBean
import com.example.zcfs.model.entity.QuestionListBean
import com.example.zcfs.presenter.ErrorListPresenter
import com.example.zcfs.presenter.ExamDetailPresenter
import com.example.zcfs.presenter.MyQuestionPresenter
import com.example.zcfs.presenter.StartAgainPresenter
import com.example.zcfs.ui.adapter.MyQuestionAdapter
import com.example.zcfs.ui.contract.ErrorListContract
import com.example.zcfs.ui.contract.ExamDetailContract
import com.example.zcfs.ui.contract.MyQuestionContract
import com.example.zcfs.ui.contract.StartAgainContract
import com.example.zcfs.ui.fragment.MyDialogFragment
import com.example.zcfs.util.Constants
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import kotlinx.android.synthetic.main.activity_my_question.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyQuestionActivity : BaseActivity(),
    MyQuestionContract.View,
    SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener, MyQuestionAdapter.OnChapterClickListener,
    ExamDetailContract.View, StartAgainContract.View, ErrorListContract.View {
    override fun getLayoutId() = R.layout.activity_my_question

    /**
     * Each presenter is given this activity in initView, so all of them must be set up before load
     * or any click handler runs.
     */
    private lateinit var presenter: MyQuestionPresenter
    private lateinit var detailPresenter: ExamDetailPresenter
    private lateinit var clearPresenter: StartAgainPresenter
    private lateinit var errorPresenter: ErrorListPresenter

    private val list = mutableListOf<QuestionChapterBean>()
    private lateinit var adapter: MyQuestionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here and unregistration in onDestroy bound the time in which onMessageEvent
        // can fire.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        setToolBarTitle(getString(R.string.my_question_bank))

        presenter = MyQuestionPresenter()
        presenter.init(this)

        detailPresenter = ExamDetailPresenter()
        detailPresenter.init(this)

        clearPresenter = StartAgainPresenter()
        clearPresenter.init(this)

        errorPresenter = ErrorListPresenter()
        errorPresenter.init(this)

        recycler_view.layoutManager = LinearLayoutManager(context)
        adapter = MyQuestionAdapter(R.layout.item_my_question, list)
        recycler_view.adapter = adapter

        refresh_layout.setOnRefreshListener(this)
        adapter.setOnItemClickListener(this)
        adapter.setOnItemChildClickListener(this)
        adapter.setOnChapterClickListener(this)

        rl_now_subject.setOnClickListener {
            val bundle = Bundle()
            // Type 2 is handed to MainActivity unchanged, and onBackPressed then closes this
            // screen so it does not stay under the new one.
            bundle.putInt("type", 2)
            StartActivityUtil.start(this, MainActivity::class.java, bundle)
            onBackPressed()
        }

        rl_top_bg.setBackgroundColor(Color.parseColor(Utils.getThemeColor(context)))
        tv_doing_img.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        tv_doing_text.setTextColor(Color.parseColor(Utils.getThemeColor(context)))

        load()
    }

    private fun load() {
        // The loading dialog is dismissed again in success, networkError or error, whichever reply
        // comes back.
        dialog.show()
        presenter.load()
    }

    override fun success(data: MyQuestionBankBean) {
        dialog.dismiss()
        refresh_layout.isRefreshing = false

        // The old digit images are removed first, so a refresh does not append a second copy of
        // the number.
        ll_error_num.removeAllViews()
        // Each decimal digit becomes one 15x30 dp image in the order it is written. For example,
        // 42 gives the picture for 4 followed by the picture for 2, both tinted white.
        for (i in data.wrong_number.toString()) {
            val view = AppCompatImageView(context)
            view.layoutParams = ViewGroup.LayoutParams(Utils.dip2px(context, 15f), Utils.dip2px(context, 30f))
            view.setImageResource(Utils.getNumPic(i.toString().toInt()))
            view.setColorFilter(getColor(R.color.color_white))
            ll_error_num.addView(view)
        }

        val subject = data.subject
        // With no subject title there is nothing in progress, so the whole card is hidden rather
        // than shown empty.
        if (subject.title == null) {
            card_doing.visibility = View.GONE
        } else {
            card_doing.visibility = View.VISIBLE
            tv_title.text = subject.title
            tv_question_count.text = "已做${subject.done_question_number}题/共${subject.question_number}题"
        }

        list.clear()
        list.addAll(data.data)
        // The field list is refilled in place and passed back to the adapter, so the list the
        // click handlers index by position stays the adapter's data.
        adapter.setNewData(list)

        // The listener is set again on each load, so it reads the wrong_number from the latest
        // data. A value of 0 shows a toast instead of a request.
        ll_error.setOnClickListener {
            val wrongNumber = data.wrong_number
            if (wrongNumber == null || wrongNumber != 0) {
                dialog.show()
                errorPresenter.load(wrongNumber, -1)
            } else {
                ToastUtil.showShortToast(context, "暂无错题")
            }
        }
    }

    /**
     * This is the reply to getQuestion. The saved click fields supply the mode, chapter name, id
     * and continue flag that go to PracticeActivity along with the fetched questions.
     */
    override fun success(data: QuestionListBean) {
        dialog.dismiss()
        val bundle = Bundle()
        bundle.putParcelable("question", data)
        bundle.putInt("open_type", clickExamMode)
        bundle.putString("chapter_name", clickExamName)
        bundle.putInt("chapter_id", clickExamId)
        bundle.putInt("is_continue", isContinue)
        StartActivityUtil.start(this, PracticeActivity::class.java , bundle)
    }

    /**
     * Once the server has cleared progress, the row's done count is zeroed locally and the
     * questions are fetched from the start, with isContinue left at 0.
     */
    override fun clearSuccess(data: String) {
        list[clickPosition].done_question_number = 0
        adapter.notifyItemChanged(clickPosition)
        getQuestion()
    }

    /**
     * The wrong-answer list always opens in ERROR_LIST mode under the fixed error-list title,
     * whatever row was last tapped.
     */
    override fun errorListSuccess(data: QuestionListBean) {
        dialog.dismiss()
        val bundle = Bundle()
        bundle.putParcelable("question", data)
        bundle.putInt("open_type", Constants.ERROR_LIST)
        bundle.putString("chapter_name", context.getString(R.string.error_list))
        bundle.putInt("chapter_id", 1)
        bundle.putInt("error_type", 1)
        StartActivityUtil.start(this, PracticeActivity::class.java, bundle)
    }

    override fun networkError() {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
        refresh_layout.isRefreshing = false
    }

    override fun onRefresh() {
        load()
    }

    /**
     * Only mode-1 rows that have children react to a tap. Their state flips between 0 and 1, and
     * the adapter redraws to expand or collapse them. Every other mode is ignored here.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (list[position].mode) {
            1 -> {
                list[position].children ?: return
                // toggle whether the children are expanded
                if (list[position].state == 0) {
                    list[position].state = 1
                } else {
                    list[position].state = 0
                }
                this.adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The ll_from child switches the current bank to this row's bank and subject. This
        // activity's own onMessageEvent also receives the posted PaySuccessBean and reloads before
        // the screen closes.
        if (view!!.id == R.id.ll_from) {
            val bankId = list[position].bank_id
            val subjectId = list[position].subject_id
            Utils.changeBankId(bankId, subjectId, context)
            EventBus.getDefault().post(PaySuccessBean())
            val bundle = Bundle()
            bundle.putInt("type", 2)
            StartActivityUtil.start(this, MainActivity::class.java, bundle)
            onBackPressed()
        } else {
            val isMustBuy = list[position].is_must_buy
            // A row that must be bought only offers the purchase dialog with its price. The return
            // keeps the mode handling below from opening anything.
            if (isMustBuy != null && isMustBuy == 1) { // 必须购买开通
                val fragment = MyDialogFragment()
                    .instance(Constants.QUESTION_BANK_CHAPTER_BUY, "¥${list[position].price}")
                fragment.show(supportFragmentManager, "题库购买")
                fragment.setClickListener(object : MyDialogFragment.OnClickListener {
                    override fun click() {
                        val goodsSn = list[position].goods_sn
                        goBuyActivity(goodsSn)
                    }
                })
                return
            }

            // Mode 1 rows open the chapter screening screen. Every other mode starts the exam flow
            // below. In both cases a question_number of 0 only shows a toast.
            when (list[position].mode) {
                1 -> {
                    val questionNumber = list[position].question_number
                    if (questionNumber == null || questionNumber != 0) {
                        val id = list[position].id
                        val title = list[position].title
                        val subjectId = list[position].subject_id
                        goScreeningActivity(id, title, subjectId)
                    } else {
                        ToastUtil.showShortToast(context, "小编暂未添加习题哦")
                    }
                }
                else -> {
                    val questionNumber = list[position].question_number
                    if (questionNumber == null || questionNumber != 0) {
                        // These fields are stored before any dialog opens, because the confirm and
                        // cancel callbacks, clearSuccess and success(QuestionListBean) all run
                        // later and read them.
                        clickPosition = position
                        isContinue = 0
                        clickExamName = list[position].title
                        clickExamId = list[position].id
                        clickExamMode = list[position].mode
                        // 重新开始
                        val examId = list[position].exam_id
                        // Without an exam_id, or with an exam_id of 0, there is no earlier attempt
                        // to restart, so questions load straight away with isContinue still 0.
                        if (list[position].exam_id == null || examId == 0) {
                            getQuestion()
                            return
                        }
                        // Confirming clears progress through clearPresenter, which leads to
                        // clearSuccess and a fresh fetch. Cancelling sets isContinue to 1 and
                        // fetches questions so the user resumes where they stopped.
                        val fragment = MyDialogFragment().instance(Constants.EXAM_START_AGAIN)
                        fragment.show(supportFragmentManager, "重新开始")
                        fragment.setClickListener(object : MyDialogFragment.OnClickListener {
                            override fun click() {
                                dialog.show()
                                clearPresenter.load(clickExamId)
                            }

                        })
                        fragment.setOnCancelClickListener(object : MyDialogFragment.OnCancelClickListener {
                            override fun cancelClick() {
                                isContinue = 1
                                getQuestion()
                            }

                        })
                    } else {
                        ToastUtil.showShortToast(context, "小编暂未添加习题哦")
                    }
                }
            }
        }
    }

    private var clickExamId = 0
    /**
     * The default mode of 2 is used only until the first exam row is tapped.
     */
    private var clickExamMode = 2
    private var clickExamName = ""
    private var clickPosition = 0
    // 是否继续(1是0否) 从做过的继续
    private var isContinue = 0

    /**
     * This reads clickExamId, so callers must set the click fields first. The result arrives in
     * success(QuestionListBean).
     */
    private fun getQuestion() {
        dialog.show()
        detailPresenter.load(clickExamId)
    }

    override fun onChapterClick(id: Int, chapterName: String, subjectId: Int) {
        goScreeningActivity(id, chapterName, subjectId)
    }

    /**
     * The position refers to the parent chapter row in list, not to a child inside it.
     */
    override fun onGoBuyClick(parentPosition: Int) {
        val goodsSn = list[parentPosition].goods_sn
        goBuyActivity(goodsSn)

    }

    /**
     * Mode 1 is always sent here, whether the call comes from a list row or from a child chapter.
     */
    private fun goScreeningActivity(id: Int, chapterName: String, subjectId: Int) {
        val bundle = Bundle()
        bundle.putInt("id", id)
        bundle.putInt("mode", 1)
        bundle.putString("chapter_name", chapterName)
        bundle.putInt("subject_id", subjectId)
        StartActivityUtil.start(this, ScreeningActivity::class.java, bundle)
    }

    private fun goBuyActivity(goodsSn: String) {
        val bundle = Bundle()
        bundle.putString("good_sn", goodsSn)
        // The order screen receives the goods serial under the key good_sn together with open_type
        // 100.
        bundle.putInt("open_type", 100)

        StartActivityUtil.start(this, ConfirmOrderActivity::class.java, bundle)
    }

    /**
     * A successful payment can unlock chapters, so the whole bank is fetched again on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PaySuccessBean) {
        load()
    }
}
