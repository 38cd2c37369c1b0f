/*
 * Shows one paged list of promote-group entries for the type passed in its arguments, fetching
 * pages through PromoteGroupPresenter with the shared Constants.GROUP_KEYWORD. initView builds the
 * presenter, adapter and empty view. Then pull-to-refresh, load-more and a RefreshPromoteGroupBean
 * event each set page and call load. The presenter answers through success, networkError or error,
 * which close the dialog and spinner and then merge the page or roll it back. onCreate must run
 * before any load, because load unwraps type with !!.
 */
package com.example.zcfs.ui.fragment

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zcfs.R
import com.example.zcfs.base.BaseFragment
import com.example.zcfs.model.entity.PromoteGroupBean
import com.example.zcfs.model.entity.PromoteGroupDetailBean
import com.example.zcfs.model.entity.RefreshPromoteGroupBean
import com.example.zcfs.presenter.PromoteGroupPresenter
import com.example.zcfs.ui.adapter.PromoteGroupAdapter
import com.example.zcfs.ui.contract.PromoteGroupContract
import com.example.zcfs.util.Constants
import com.example.zcfs.widget.LoadingView

import kotlinx.android.synthetic.main.fragment_promote_group_detail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 推广团长
 */
class PromoteGroupDetailFragment :
    BaseFragment(),
    PromoteGroupContract.View,
    BaseQuickAdapter.RequestLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Stores the tab type under "type", the key onCreate reads back; PromoteGroupFragment passes
     * "all", "first" or "other".
     */
    companion object {
        @JvmStatic
        fun newInstance(type: String) = PromoteGroupDetailFragment().apply {
            arguments = Bundle().apply {
                putString("type", type)
            }
        }
    }

    /**
     * The adapter is built on this same list object, so clearing or filling it here changes what
     * the adapter shows.
     */
    private val list = mutableListOf<PromoteGroupDetailBean>()
    private var adapter: PromoteGroupAdapter? = null
    private var loadView: LoadingView? = null
    private var presenter: PromoteGroupPresenter? = null
    /**
     * Pages count from 1; load-more raises page, while refresh and the event reset it to 1.
     */
    private var page = 1
    private var limit = 10
    /**
     * Starts at 1, so load-more ends at once until a non-empty response sets it from last_page.
     */
    private var totalPage = 1
    private var keyword = ""
    /**
     * Stays null until onCreate copies it from the arguments.
     */
    private var type: String? = null

    override fun getLayoutId() = R.layout.fragment_promote_group_detail

    override fun loadData() {
        dialog.show()
        load()
    }

    override fun initView() {
        presenter = PromoteGroupPresenter().apply {
            init(this@PromoteGroupDetailFragment)
        }
        recycler_view.run {
            layoutManager = LinearLayoutManager(this@PromoteGroupDetailFragment.context)
            // Inside run, adapter is the RecyclerView's property, so also copies the same instance
            // into the fragment's field for later callbacks.
            adapter = PromoteGroupAdapter(R.layout.item_promote_group, list).also { this@PromoteGroupDetailFragment.adapter = it }
        }
        adapter?.setOnLoadMoreListener(this, recycler_view)
        // The no-data view is built once but attached only when a first page comes back empty.
        loadView = LoadingView(context).apply {
            noData(R.mipmap.icon_no_class, R.string.no_data, -1, -1)
        }
        refresh_layout.setOnRefreshListener(this)
    }

    private fun load() {
        // The keyword comes from Constants rather than a field, so it is whatever
        // PromoteGroupFragment stored last.
        presenter?.load(Constants.GROUP_KEYWORD, type!!, page, limit)
    }

    override fun onRefresh() {
        page = 1
        load()
    }

    override fun success(data: PromoteGroupBean) {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
        // An empty or null first page clears the list and shows the empty view; an empty later page
        // ends load-more. totalPage keeps its previous value.
        if (data.data.isNullOrEmpty()) {
            if (page > 1) {
                adapter?.loadMoreEnd()
                return
            }
            list.clear()
            adapter?.notifyDataSetChanged()
            adapter?.setEmptyView(loadView)
            return
        }
        // With last_page 3, load-more can still fetch pages 2 and 3.
        totalPage = data.last_page
        if (page == 1) {
            list.run {
                clear()
                addAll(data.data)
            }
            adapter?.run {
                setNewData(list)
                loadMoreComplete()
            }
            // A single-page result ends the load-more footer straight away.
            if (totalPage == 1) {
                adapter?.loadMoreEnd()
            }
        } else {
            adapter?.run {
                // addData appends to the adapter's data, which is the same list.
                addData(data.data)
                loadMoreComplete()
            }
        }
    }

    /**
     * Both failure paths stop the dialog and the spinner and keep the list. A failed load-more page
     * is rolled back and its footer marked failed.
     */
    override fun networkError() {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
        // The page is rolled back so the next load-more retries it: a failed page 3 sets page back
        // to 2.
        if (page > 1) {
            page--
            adapter?.loadMoreFail()
        }
    }

    override fun error(msg: String) {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
        if (page > 1) {
            page--
            adapter?.loadMoreFail()
        }
    }

    override fun onLoadMoreRequested() {
        // At page 2 of 3 this asks for page 3; at page 3 of 3 it ends the footer instead.
        if (page < totalPage) {
            ++page
            load()
        } else {
            adapter?.loadMoreEnd()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here and unregistering in onDestroy lets every instance in the pager get the
        // event, even when it is not on screen.
        EventBus.getDefault().register(this)
        arguments?.let {
            type = it.getString("type")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Every registered instance reloads from page 1, whatever its own type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshPromoteGroupBean) {
        page = 1
        keyword = event.keyword
        dialog.show()
        load()
    }
}
