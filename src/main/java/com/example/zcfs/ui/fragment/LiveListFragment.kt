/*
 * Shows a paged, pull-to-refresh list of classes filtered by a live status value, which is passed
 * in as the fragment argument. Tapping an item opens a course detail screen. initView creates the
 * presenter and adapter that loadData, onRefresh and the presenter callbacks use, so it has to run
 * first. Requests go to LiveListPresenter with the status, the page and a limit of 10. success
 * replaces the list on page 1, appends on later pages, and uses the returned total as the page
 * count.
 */
package com.example.zcfs.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zcfs.R
import com.example.zcfs.base.BaseFragment
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.presenter.LiveListPresenter
import com.example.zcfs.ui.adapter.TeacherClassAdapter
import com.example.zcfs.ui.contract.LiveListContract
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.widget.LoadingView

import kotlinx.android.synthetic.main.fragment_live_list.view.*

import java.util.ArrayList

class LiveListFragment : BaseFragment(), LiveListContract.View,
    BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener,
    SwipeRefreshLayout.OnRefreshListener {
    private var adapter: TeacherClassAdapter? = null
    private var presenter: LiveListPresenter? = null
    private var page = 1
    private var limit = 10
    private var totalPage = 1
    /**
     * Holds the status read from the live_status argument, and every load passes it with !!.
     */
    private var liveStatus: Int? = 0
    private val list: MutableList<ClassDetailBean> = ArrayList()
    private var loadView: LoadingView? = null

    /**
     * Builds a new fragment and stores its position parameter as the live_status argument. It is
     * called on an existing instance.
     */
    fun instance(position: Int): LiveListFragment {
        val fragment = LiveListFragment()
        val bundle = Bundle()
        bundle.putInt("live_status", position)
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires arguments, so a fragment not built through instance fails here.
        liveStatus = arguments!!.getInt("live_status")
    }

    override fun loadData() {
        dialog.show()
        // Uses the current page value rather than resetting it, unlike onRefresh.
        presenter!!.load(liveStatus!!, page, limit)
    }

    override fun initView() {
        presenter = LiveListPresenter()
        presenter!!.init(this)
        view!!.recycler_view.layoutManager = LinearLayoutManager(context)
        adapter = TeacherClassAdapter(R.layout.item_teacher_class, list)
        view!!.recycler_view.adapter = adapter
        adapter!!.onItemClickListener = this
        adapter!!.setOnLoadMoreListener(this, view!!.recycler_view)
        view!!.refresh_layout.setOnRefreshListener(this)

        view!!.ll_support.setOnClickListener {
            Utils.goSupportActivity(activity)
        }

        // The no-data view is only prepared here. success attaches it when the first page comes
        // back empty.
        loadView = LoadingView(context)
        loadView!!.noData(R.mipmap.icon_no_class, R.string.no_live, R.string.no_class_tips, -1)

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_live_list
    }

    override fun onRefresh() {
        page = 1
        // Refresh shows the dialog as well as the swipe spinner, and it restarts at page 1.
        dialog.show()
        presenter!!.load(liveStatus!!, page, limit)
    }

    override fun success(data: List<ClassDetailBean>, total: Int) {
        // An empty later page ends load-more without touching the list. An empty first page clears
        // the list and shows loadView. Both cases return before total is read, so totalPage keeps
        // its earlier value.
        if (data.isEmpty()) {
            if (page > 1) {
                adapter!!.loadMoreEnd()
                dialog.dismiss()
                view!!.refresh_layout.isRefreshing = false
                return
            }
            list.clear()
            adapter!!.notifyDataSetChanged()
            adapter!!.setEmptyView(loadView)
            dialog.dismiss()
            view!!.refresh_layout.isRefreshing = false
            return
        }
        // total is used as the number of pages. With total 2, page 1 leaves load-more open, the
        // next request loads page 2, and the request after that ends load-more.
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
        view!!.refresh_layout.isRefreshing = false
    }

    override fun networkError() {
        dialog.dismiss()
        view!!.refresh_layout.isRefreshing = false
        if (page > 1) {
            page--
            adapter!!.loadMoreFail()
        }
    }

    override fun error(msg: String) {
        dialog.dismiss()
        view!!.refresh_layout.isRefreshing = false
        // A failed page 2 sets page back to 1, so the next load-more request tries page 2 again.
        // The toast shows the message in every case.
        if (page > 1) {
            page--
            adapter!!.loadMoreFail()
        }
        ToastUtil.showShortToast(context, msg)
    }

    override fun onLoadMoreRequested() {
        if (page < totalPage) {
            page++
            presenter!!.load(liveStatus!!, page, limit)
        } else {
            adapter!!.loadMoreEnd()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Passes the clicked bean itself rather than just its id.
        Utils.goCourseDetailActivity(activity, list[position])
    }
}
