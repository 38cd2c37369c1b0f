/*
 * Shows a paged list of exam papers for one subject and opens a chosen paper for practice.
 * ExamListPresenter fills the list through pull-to-refresh and load-more, and `success(List, Int)`
 * either replaces the list (page 1) or appends to it. A tap can route to ConfirmOrderActivity for
 * a paid paper, or fetch its questions through ExamDetailPresenter. When the paper has an
 * unfinished attempt, a dialog offers to clear it through StartAgainPresenter first. The click
 * fields are set before any of these requests because the asynchronous callbacks read them, and a
 * PaySuccessBean event reloads page 1.
 */
package com.example.zcfs.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.ExamListBean
import com.example.zcfs.model.entity.PaySuccessBean
import com.example.zcfs.model.entity.QuestionListBean
import com.example.zcfs.presenter.ExamDetailPresenter
import com.example.zcfs.presenter.ExamListPresenter
import com.example.zcfs.presenter.StartAgainPresenter
import com.example.zcfs.ui.adapter.ExamListAdapter
import com.example.zcfs.ui.contract.ExamDetailContract
import com.example.zcfs.ui.contract.ExamListContract
import com.example.zcfs.ui.contract.StartAgainContract
import com.example.zcfs.ui.fragment.MyDialogFragment
import com.example.zcfs.util.Constants
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.ToastUtil

import kotlinx.android.synthetic.main.activity_exam_list.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 试卷列表
 */
class ExamListActivity : BaseActivity(), ExamListContract.View, BaseQuickAdapter.RequestLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, ExamDetailContract.View,
    StartAgainContract.View {
    private var adapter: ExamListAdapter? = null
    private var subjectId = 0 // 科目id
    /**
     * Read from the "mode" extra. 2 selects the simulation-test title, and any other value selects
     * the previous-exam title; the value also goes to the presenter and becomes the practice
     * screen's open_type.
     */
    private var mode = 2 // 2模拟考试 否则历年试卷
    /**
     * 1-based page to request next. Load-more only advances it while it is below totalPage, and a
     * failed load-more rolls it back.
     */
    private var page = 1
    private var limit = 10
    /**
     * Treated as a page count, not an item count; each list response overwrites it.
     */
    private var totalPage = 1
    private val list: MutableList<ExamListBean> = ArrayList()
    /**
     * Captured on item click and read later by the asynchronous callbacks (clearSuccess,
     * success(QuestionListBean), onActivityResult).
     */
    private var clickPosition = 0
    private var clickExamName = "" // 选中的试卷名称
    private var clickExamId = 0 // 选中的试卷id
    /**
     * Stays 0 except when the user cancels the restart dialog, which sets it to 1 so practice
     * resumes the unfinished attempt.
     */
    private var isContinue = 0 // 0不是 1是
    private var presenter: ExamListPresenter? = null
    private var detailPresenter: ExamDetailPresenter? = null
    private var clearPresenter: StartAgainPresenter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_exam_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy, so payment events refresh the list only while this
        // activity exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        mode = intent.getIntExtra("mode", 2)
        subjectId = intent.getIntExtra("subject_id", 0)
        if (mode == 2) {
            setToolBarTitle(R.string.simulation_test)
        } else {
            setToolBarTitle(R.string.previous_exam)
        }
        // All three presenters are created before load() at the end of initView, which
        // dereferences presenter with !!.
        presenter = ExamListPresenter()
        presenter!!.init(this)
        detailPresenter = ExamDetailPresenter()
        detailPresenter!!.init(this)
        clearPresenter = StartAgainPresenter()
        clearPresenter!!.init(this)
        recycler_view.layoutManager = LinearLayoutManager(context)
        adapter = ExamListAdapter(R.layout.item_exam_list, list)
        recycler_view.adapter = adapter
        adapter!!.onItemClickListener = this
        adapter!!.setOnLoadMoreListener(this, recycler_view)
        refresh_layout.setOnRefreshListener(this)
        load()
    }

    /**
     * Shows the blocking dialog; load-more calls the presenter directly and so skips it.
     */
    private fun load() {
        dialog.show()
        presenter!!.load(mode, page, limit, subjectId)
    }

    override fun onRefresh() {
        page = 1
        load()
    }

    /**
     * Page 1 replaces the whole list. If totalPage is 1, load-more ends at once, so a one-page
     * result shows no loading footer; later pages are appended.
     */
    override fun success(data: List<ExamListBean>, total: Int) {
        totalPage = total
        if (page == 1) {
            list.clear()
            list.addAll(data)
            adapter!!.setNewData(list)
            adapter!!.loadMoreComplete()
            if (totalPage == 1) {
                adapter!!.loadMoreEnd()
            }
        } else {
            adapter!!.addData(data)
            adapter!!.loadMoreComplete()
        }
        dialog.dismiss()
        refresh_layout.isRefreshing = false
    }

    override fun success(data: QuestionListBean) {
        dialog.dismiss()
        val bundle = Bundle()
        bundle.putParcelable("question", data)
        bundle.putInt("open_type", mode)
        bundle.putString("chapter_name", clickExamName)
        bundle.putInt("chapter_id", clickExamId)
        bundle.putInt("is_continue", isContinue)
        StartActivityUtil.start(this, PracticeActivity::class.java, bundle)
    }

    /**
     * The server has cleared the saved progress, so the local answered count is reset to 0 and the
     * row redrawn. Questions are then fetched with isContinue still 0.
     */
    override fun clearSuccess(data: String) {
        list[clickPosition].do_question_number = 0
        adapter!!.notifyItemChanged(clickPosition)
        getQuestion()
    }

    /**
     * Rolls back the page only for a failed load-more; e.g. page 3 fails, page returns to 2, and
     * the retry asks for 3 again.
     */
    override fun networkError() {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
        if (adapter!!.isLoading) {
            page -= 1
            adapter!!.loadMoreFail()
        }
    }

    override fun error(msg: String) {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
        if (adapter!!.isLoading) {
            page -= 1
            adapter!!.loadMoreFail()
        }
        ToastUtil.showShortToast(context, msg)
    }

    /**
     * E.g. with totalPage 3 and page 3, no request is sent and the footer shows the end state.
     */
    override fun onLoadMoreRequested() {
        if (page < totalPage) {
            page += 1
            presenter!!.load(mode, page, limit, subjectId)
        } else {
            adapter!!.loadMoreEnd()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // 点击试卷 判断是否是付费试卷  判断是否有未完成的考试  开始考试
        if (list[position].is_must_buy != null && list[position].is_must_buy == 1) {
            isContinue = 0
            clickPosition = position
            clickExamName = list[position].title
            clickExamId = list[position].id
            val bundle = Bundle()
            bundle.putString("good_sn", list[position].goods_sn)
            bundle.putInt("open_type", 100)
            StartActivityUtil.start(this, ConfirmOrderActivity::class.java, bundle, 404)
        } else if (list[position].question_count != null && list[position].question_count == 0) {
            ToastUtil.showShortToast(context, "小编暂未添加习题哦")
        } else {
            isContinue = 0
            clickPosition = position
            clickExamName = list[position].title
            clickExamId = list[position].id
            // When no_end_exam is 1, a dialog asks to restart. Confirm clears progress and
            // continues in clearSuccess; cancel resumes with isContinue = 1.
            if (list[position].no_end_exam == null || list[position].no_end_exam != 1) {
                getQuestion()
            } else {
                val fragment = MyDialogFragment().instance(Constants.EXAM_START_AGAIN)
                fragment.show(supportFragmentManager, "重新开始")
                fragment.setClickListener(object : MyDialogFragment.OnClickListener {
                    override fun click() {
                        dialog.show()
                        clearPresenter!!.load(clickExamId)
                    }
                })
                fragment.setOnCancelClickListener(object : MyDialogFragment.OnCancelClickListener {
                    override fun cancelClick() {
                        isContinue = 1
                        getQuestion()
                    }
                })
            }
        }
    }

    /**
     * Uses clickExamId, so every caller must have set the click fields first.
     */
    private fun getQuestion() {
        dialog.show()
        detailPresenter!!.load(clickExamId)
    }

    /**
     * Runs on the main thread because onRefresh touches views; it reloads from page 1 so paid
     * status is refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PaySuccessBean) {
        onRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, so no questions load after an unfinished
        // purchase.
        if (resultCode != RESULT_OK) return
        if (requestCode == 404) {
            getQuestion()
        }
    }
}
