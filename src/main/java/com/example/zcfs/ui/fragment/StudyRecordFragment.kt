/*
 * Shows the user's study records as a paged list, with cumulative, today and consecutive-day
 * counters above it. initView wires the RecyclerView adapter, load-more, swipe refresh, a
 * course-category filter dialog and the presenter. load() and onLoadMoreRequested() ask the
 * presenter for a page. The presenter answers through success, networkError or error, which update
 * list and stop the dialog and spinner. page, totalPage and checkPosition are shared by all these
 * paths, and initView must run before loadData because load() dereferences presenter with !!.
 */
package com.example.zcfs.ui.fragment

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zcfs.R
import com.example.zcfs.base.BaseFragment
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.entity.StudyRecordBean
import com.example.zcfs.presenter.StudyRecordPresenter
import com.example.zcfs.ui.adapter.StudyRecordAdapter
import com.example.zcfs.ui.contract.StudyRecordContract
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.widget.LoadingView

import kotlinx.android.synthetic.main.fragment_study_record.*
import kotlinx.android.synthetic.main.fragment_study_record.view.*

class StudyRecordFragment : BaseFragment(), StudyRecordContract.View, BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {
    private var presenter: StudyRecordPresenter? = null
    private var adapter: StudyRecordAdapter? = null
    private var loadView: LoadingView? = null
    // One-based page index: it is raised before a load-more request and lowered again if that
    // request fails, so a retry asks for the same page.
    private var page = 1
    private var limit = 10
    private var totalPage = 1
    // Category index chosen in CourseTypeFragment; it is sent to the presenter as the filter and
    // handed back to the dialog when it is reopened.
    private var checkPosition = 0
    // The same list instance is given to the adapter, so click positions index straight into it.
    private val list: MutableList<ClassDetailBean> = ArrayList()
    override fun loadData() {
        load()
    }

    override fun initView() {
        view!!.ll_screen.setOnClickListener {
            val courseTypeFragment = CourseTypeFragment().instance(checkPosition)
            courseTypeFragment.show(childFragmentManager, "课程分类")
            courseTypeFragment.setOnTypeClickListener(object : CourseTypeFragment.OnTypeClickListener {
                override fun onTypeClick(position: Int, type: String) {
                    checkPosition = position
                    view!!.tv_kind.text = type
                    // onRefresh resets page to 1, so a new category always starts from the first
                    // page.
                    onRefresh()
                }

            })
        }
        recycler_view.layoutManager = LinearLayoutManager(context)
        adapter = StudyRecordAdapter(R.layout.item_study_record, list)
        recycler_view.adapter = adapter
        adapter!!.setOnLoadMoreListener(this, recycler_view)
        adapter!!.onItemClickListener = this
        adapter!!.onItemChildClickListener = this
        loadView = LoadingView(context)
        // loadView is only attached, as the adapter's empty view, when the first page comes back
        // empty.
        loadView!!.noData(R.mipmap.icon_no_record, R.string.no_record, R.string.no_record_tips, -1)
        loadView!!.setBackgroundColor(context.getColor(R.color.theme_bg_gray))
        refresh_layout.setOnRefreshListener(this)
        ll_support.setOnClickListener {
            Utils.goSupportActivity(activity)
        }
        presenter = StudyRecordPresenter()
        presenter!!.init(this)
    }

    private fun load() {
        dialog.show()
        // Only first-page loads show the dialog; onLoadMoreRequested calls the presenter directly.
        presenter!!.load(page, limit, checkPosition)
    }

    override fun onRefresh() {
        page = 1
        load()
    }

    override fun success(bean: StudyRecordBean) {
        if (page == 1) {
            // Counters are set only on page 1, so load-more responses never overwrite them.
            tv_all_num.text = bean.cumulative.toInt().toString()
            tv_today_num.text = bean.today.toInt().toString()
            tv_study_day.text = bean.continuous.toInt().toString()
        }
        // An empty first page clears the list and shows loadView; an empty later page ends
        // load-more. The dialog and the refresh spinner are stopped before either early return.
        if (bean.list.data.isEmpty()) {
            if (page > 1) {
                adapter!!.loadMoreEnd()
                dialog.dismiss()
                refresh_layout.isRefreshing = false
                return
            }
            list.clear()
            adapter!!.notifyDataSetChanged()
            adapter!!.setEmptyView(loadView)
            dialog.dismiss()
            refresh_layout.isRefreshing = false
            return
        }
        val total = bean.list.data
        // last_page bounds load-more: with page 2 and last_page 3, one more request is made, for
        // page 3, and after it loadMoreEnd is called.
        totalPage = bean.list.last_page
        if (page == 1) {
            list.clear()
            list.addAll(total)
            adapter!!.setNewData(list)
            adapter!!.loadMoreComplete()
            // A single-page result closes load-more at once instead of waiting for an extra
            // request.
            if (totalPage == 1) {
                adapter!!.loadMoreEnd()
            }
        } else {
            adapter!!.addData(total)
            adapter!!.loadMoreComplete()
        }
        dialog.dismiss()
        refresh_layout.isRefreshing = false
    }

    override fun networkError() {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
        // Only a failed load-more rolls page back; a failed first page leaves page at 1 and the
        // list unchanged.
        if (page > 1) {
            page--
            adapter!!.loadMoreFail()
        }
    }

    override fun error(msg: String) {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
        if (page > 1) {
            page--
            adapter!!.loadMoreFail()
        }
        ToastUtil.showShortToast(context, msg)
    }

    override fun onLoadMoreRequested() {
        if (page < totalPage) {
            // Pre-increment makes the request ask for the next page, for example page 1 of 3
            // requests page 2.
            presenter!!.load(++page, limit, checkPosition)
        } else {
            adapter!!.loadMoreEnd()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        Utils.goCourseDetailActivity(activity, list[position])
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The !! throws if a record has no lib; types 5 and 6 open by lib.details_id, while every
        // other type opens by lib.goods_sn.
        val lib = list[position].lib!!
        if (lib.lib_type == 6 || lib.lib_type == 5) {
            Utils.goCourseDetailActivity(activity, lib.details_id, list[position].goods_sn, lib.lib_type)
        } else {
            Utils.goCourseDetailActivity(activity, lib.goods_sn, list[position].goods_sn, lib.lib_type)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_study_record
    }
}
