/*
 * Shows the question bank for the stored subject: an expandable chapter list, a three-cell grid
 * (simulation papers, past exams, all wrong answers), study progress and a share button. When no
 * certificate is stored it shows a child selection fragment instead, and waits for a CerClickBean
 * event before it loads anything. Loading goes through SubjectDetailPresenter, and its success
 * callback refills both lists. Login-change and payment events trigger the same reload. Taps check
 * for a token first, then open the exam list, screening or order screens, or fetch wrong answers
 * through ErrorListPresenter and open practice.
 */
package com.example.zcfs.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zcfs.R
import com.example.zcfs.base.BaseFragment
import com.example.zcfs.model.entity.CerClickBean
import com.example.zcfs.model.entity.LoginStateBean
import com.example.zcfs.model.entity.PaySuccessBean
import com.example.zcfs.model.entity.QuestionChapterBean
import com.example.zcfs.model.entity.QuestionListBean
import com.example.zcfs.model.entity.QuestionNumBean
import com.example.zcfs.model.entity.SubjectDetailBean
import com.example.zcfs.presenter.ErrorListPresenter
import com.example.zcfs.presenter.SubjectDetailPresenter
import com.example.zcfs.ui.activity.ChangeSubjectActivity
import com.example.zcfs.ui.activity.ConfirmOrderActivity
import com.example.zcfs.ui.activity.ExamListActivity
import com.example.zcfs.ui.activity.PracticeActivity
import com.example.zcfs.ui.activity.ScreeningActivity
import com.example.zcfs.ui.adapter.QuestionChapterAdapter
import com.example.zcfs.ui.adapter.QuestionNumAdapter
import com.example.zcfs.ui.contract.ErrorListContract
import com.example.zcfs.ui.contract.SubjectDetailContract
import com.example.zcfs.util.Constants
import com.example.zcfs.util.PrefUtil
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.widget.FontIconView
import com.example.zcfs.widget.MyRefreshLayout

import java.math.BigDecimal

import kotlinx.android.synthetic.main.fragment_question_bank.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QuestionBankFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener,
    QuestionChapterAdapter.OnChapterClickListener, BaseQuickAdapter.OnItemChildClickListener, SubjectDetailContract.View,
    ErrorListContract.View {

    private lateinit var adapter: QuestionChapterAdapter
    private lateinit var numAdapter: QuestionNumAdapter

    /**
     * Backs the chapter adapter as the same object. Success clears and refills it in place, and
     * every click handler indexes it by adapter position.
     */
    private val list = arrayListOf<QuestionChapterBean>()
    /**
     * success fills this in a fixed order: 0 simulation, 1 past exams, 2 wrong answers. The when
     * in onItemClick depends on that order.
     */
    private val numList = arrayListOf<QuestionNumBean>()

    private lateinit var presenter: SubjectDetailPresenter
    private lateinit var errorPresenter: ErrorListPresenter

    /**
     * Set to 1 only when initView finds no certificate. The CerClickBean handler uses it to open
     * the subject screen once and then resets it to 0.
     */
    private var firstOpen = 0    // 是否是第一次打开题库

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from onCreate to onDestroy, so the three @Subscribe handlers receive
        // events for the whole fragment lifetime.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_question_bank
    }

    override fun initView() {
        presenter = SubjectDetailPresenter()
        presenter.init(this)
        errorPresenter = ErrorListPresenter()
        errorPresenter.init(this)
        val cerId = PrefUtil.getCerId(context)
        // A null or 0 certificate id both count as nothing selected.
        if (cerId == null || cerId == 0) {
            ll_unselected.visibility = View.VISIBLE
            refresh_layout.visibility = View.GONE
            // 显示选择考试类别
            firstOpen = 1
            // The selection fragment goes into frame_unselected. The list only appears after a
            // CerClickBean event makes refresh_layout visible.
            childFragmentManager.beginTransaction().add(
                R.id.frame_unselected, SelectQuestionFragment().instance(0)
            ).commit()
        } else {
            ll_unselected.visibility = View.GONE
            refresh_layout.visibility = View.VISIBLE
            load()
        }
        recycler_chapter.layoutManager = LinearLayoutManager(context)
        adapter = QuestionChapterAdapter(R.layout.item_question_chapter, list)
        recycler_chapter.adapter = adapter
        adapter.setOnItemClickListener(this)
        adapter.setOnChapterClickListener(this)
        adapter.setOnItemChildClickListener(this)

        // Three columns hold the three numList entries in a single row.
        recycler_question_type.layoutManager = GridLayoutManager(context, 3)
        numAdapter = QuestionNumAdapter(R.layout.item_question_num, numList)
        recycler_question_type.adapter = numAdapter
        numAdapter.setOnItemClickListener(this)

        refresh_layout.setOnRefreshListener(this)
        tv_subject.setOnClickListener {
            StartActivityUtil.start(activity, ChangeSubjectActivity::class.java)
        }
        ll_support.setOnClickListener {
            Utils.goSupportActivity(activity)
        }
    }

    /**
     * Intentionally empty; data is fetched through load() from initView, refresh and events.
     */
    override fun loadData() {

    }

    /**
     * A missing or zero subject id only stops the swipe spinner. Otherwise the blocking dialog is
     * shown, and success, networkError or error later dismiss it.
     */
    private fun load() {
        val subjectId = PrefUtil.getSubjectId(context)
        if (subjectId != null && subjectId != 0) {
            dialog.show()
            presenter.load(subjectId)
        } else {
            refresh_layout.isRefreshing = false
        }
    }

    override fun onRefresh() {
        load()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Both adapters report item clicks here, so comparing references tells chapter taps apart
        // from grid taps.
        if (adapter == this.adapter) {
            // Chapters without sections have nothing to expand, so the tap is ignored.
            if (list[position].section == null || list[position].section.size == 0)
                return
            // state acts as an expanded flag: 0 becomes 1, and any other value (1, or e.g. 2)
            // becomes 0.
            if (list[position].state == 0)
                list[position].state = 1
            else
                list[position].state = 0
            this.adapter.notifyDataSetChanged()
        } else {
            // Every grid cell requires a login token before it does anything.
            val token = PrefUtil.getToken(context)
            if (token.isEmpty()) {
                Utils.goLoginActivity(activity)
                return
            }
            val bundle = Bundle()
            when (position) {
                0 -> {
                    // 模拟试卷
                    bundle.putInt("mode", 2)
                    val subjectId = PrefUtil.getSubjectId(context)
                    bundle.putInt("subject_id", subjectId)
                    StartActivityUtil.start(activity, ExamListActivity::class.java, bundle)
                }
                1 -> {
                    // 历年真题
                    bundle.putInt("mode", 3)
                    val subjectId = PrefUtil.getSubjectId(context)
                    bundle.putInt("subject_id", subjectId)
                    StartActivityUtil.start(activity, ExamListActivity::class.java, bundle)
                }
                else -> {
                    // 所有错题
                    val token = PrefUtil.getToken(context)
                    if (token.isEmpty()) {
                        Utils.goLoginActivity(activity)
                        return
                    }
                    // num here is error_question_number. A count of 0 shows a toast and makes no
                    // request.
                    if (numList[position].num == 0) {
                        ToastUtil.showShortToast(context, "暂无错题")
                    } else {
                        dialog.show()
                        // Passes the wrong-answer count and subject id. The result arrives in
                        // errorListSuccess.
                        errorPresenter.load(numList[position].num, PrefUtil.getSubjectId(context))
                    }
                }
            }
        }
    }

    /**
     * Called by the chapter adapter with a chapter id and name. After the login check it goes
     * straight to screening.
     */
    override fun onChapterClick(id: Int, chapterName: String) {
        // 本地章节练习
        val token = PrefUtil.getToken(context)
        if (token.isEmpty()) {
            Utils.goLoginActivity(activity)
            return
        }
        goScreeningActivity(id, chapterName)
    }

    /**
     * parentPosition indexes list, so it must match the current chapter data.
     */
    override fun onGoBuyClick(parentPosition: Int) {
        // 当前题库章节收费
        val token = PrefUtil.getToken(context)
        if (token.isEmpty()) {
            Utils.goLoginActivity(activity)
            return
        }
        // 去购买当前章节
        val price = list[parentPosition].price
        val goods_sn = list[parentPosition].goods_sn
        priceDialog(price, goods_sn)
    }

    /**
     * Mode 1 with the chapter id, name and stored subject id is the bundle used for chapter
     * practice.
     */
    private fun goScreeningActivity(id: Int, chapterName: String) {
        val bundle = Bundle()
        bundle.putInt("id", id)
        bundle.putInt("mode", 1)
        bundle.putString("chapter_name", chapterName)
        val subjectId = PrefUtil.getSubjectId(context)
        bundle.putInt("subject_id", subjectId)
        StartActivityUtil.start(activity, ScreeningActivity::class.java, bundle)
    }

    /**
     * Decision: no questions leads to a toast whose text depends on is_must_buy. Questions plus
     * is_must_buy 1 leads to the price dialog. Anything else opens screening. Example:
     * question_number 12 with is_must_buy 1 shows the price dialog.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // 查看当前题库章节
        val token = PrefUtil.getToken(context)
        if (token.isEmpty()) {
            Utils.goLoginActivity(activity)
            return
        }

        val question_number = list[position].question_number
        // A null question_number falls through to the else branch, the same as a nonzero count.
        if (question_number != null && question_number == 0) {
            // 当前章节无练习题
            if (list[position].is_must_buy != null && list[position].is_must_buy == 1) {
                ToastUtil.showShortToast(context, "小编暂未添加习题，无法购买哦")
            } else {
                ToastUtil.showShortToast(context, "小编暂未添加习题哦")
            }
        } else {
            if (list[position].is_must_buy != null && list[position].is_must_buy == 1) {
                // 当前必须购买，则弹出价格浮层
                val price = list[position].price
                val goods_sn = list[position].goods_sn
                priceDialog(price, goods_sn)
            } else {
                // 有相关习题，跳转到本地练习页面
                val id = list[position].id
                val chapterName = list[position].title
                goScreeningActivity(id, chapterName)
            }
        }
    }

    /**
     * 价格浮层
     */
    private fun priceDialog(price: String, goodsSn: String) {
        // The price is shown with a ¥ prefix. Confirming forwards the captured goodsSn to
        // goBuyActivity.
        val dialog = MyDialogFragment().instance(Constants.QUESTION_BANK_CHAPTER_BUY, "¥$price")
        dialog.show(childFragmentManager, "题库购买")
        dialog.setClickListener(object : MyDialogFragment.OnClickListener {
            override fun click() {
                goBuyActivity(goodsSn)
            }
        })
    }

    /**
     * Delivered on the main thread because it changes view visibility and starts an activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CerClickBean) {
        // After the first certificate choice the user goes directly to the subject change screen.
        if (firstOpen == 1) {
            // 首次打开
            StartActivityUtil.start(activity, ChangeSubjectActivity::class.java)
            firstOpen = 0
        }
        ll_unselected.visibility = View.GONE
        refresh_layout.visibility = View.VISIBLE
        load()
    }

    override fun success(data: SubjectDetailBean) {
        dialog.dismiss()
        refresh_layout.isRefreshing = false

        tv_subject.text = data.subject_title + getString(R.string.icon_exchange)
        // 填写做题数量
        tv_count.text = "已学${data.done_question_number}题/共${data.question_number}题" +
                "（${BigDecimal(data.percentage.toDouble().toString()).stripTrailingZeros().toPlainString()}%)"

        list.clear()
        // The same list instance is handed back to the adapter after being refilled.
        list.addAll(data.chapterList.data)
        adapter.setNewData(list)

        numList.clear()
        // The labels come from string resources; the counts come from the response.
        numList.add(QuestionNumBean(getString(R.string.simulation_test), data.simulation_exam_number))
        numList.add(QuestionNumBean(getString(R.string.previous_exam), data.real_exam_number))
        numList.add(QuestionNumBean(getString(R.string.all_error), data.error_question_number))
        numAdapter.setNewData(numList)

        // 做题百分比
        Utils.setDoneProgress(tv_progress_bg, tv_progress_color, data.percentage.toDouble())
        // The filled part of the progress bar takes the current theme colour.
        Utils.setViewColor(tv_progress_color, Utils.getThemeColor(context))

        // The listener is set again on each success, so it always shares the latest data.share
        // values.
        ll_share.setOnClickListener {
            // 分享
            val dialog = ShareFragment()
                .newInstance(data.share.share_url, data.share.subject_title, data.share.share_icon_path)
            dialog.show(childFragmentManager, "分享题库")
        }
    }

    /**
     * The key is "good_sn", and open_type 100 is passed to ConfirmOrderActivity.
     */
    private fun goBuyActivity(goodsSn: String) {
        val bundle = Bundle()
        bundle.putString("good_sn", goodsSn)
        bundle.putInt("open_type", 100)
        StartActivityUtil.start(activity, ConfirmOrderActivity::class.java, bundle)
    }

    /**
     * A login or logout changes what the bank returns, so the detail is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginStateBean) {
        // 登录状态变化，重新获取数据
        load()
    }

    /**
     * After a purchase, is_must_buy and prices can change, so the chapters are reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PaySuccessBean) {
        // 章节购买成功
        load()
    }

    /**
     * The wrong-answer list is passed as a Parcelable, with open_type 4, the error-list title,
     * chapter_id 1 and error_type 0.
     */
    override fun errorListSuccess(data: QuestionListBean) {
        dialog.dismiss()
        val bundle = Bundle()
        bundle.putParcelable("question", data)
        bundle.putInt("open_type", 4)
        bundle.putString("chapter_name", context.getString(R.string.error_list))
        bundle.putInt("chapter_id", 1)
        bundle.putInt("error_type", 0)
        StartActivityUtil.start(activity, PracticeActivity::class.java, bundle)
    }

    /**
     * Clears both loading indicators without a message; error does the same and also shows the
     * server message.
     */
    override fun networkError() {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
    }

    override fun error(msg: String) {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
        ToastUtil.showShortToast(context, msg)
    }
}
