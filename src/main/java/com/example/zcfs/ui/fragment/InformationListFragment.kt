/*
 * Shows a paged, pull-to-refresh list of information items fetched through
 * InformationListPresenter, and opens a detail screen when an item is tapped. initView must run
 * before loadData, because it creates the presenter and adapter that every later callback
 * dereferences. Each request goes out through load() with the shared page counter. The presenter
 * answers through success, networkError, error or showFailed, and each of these dismisses the
 * dialog and stops the refresh spinner. A first page replaces the list, later pages are appended,
 * and last_page from the response decides when load-more stops.
 */
package com.example.zcfs.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zcfs.R
import com.example.zcfs.base.BaseFragment
import com.example.zcfs.model.entity.InforDataBean
import com.example.zcfs.model.entity.InformationListBean
import com.example.zcfs.presenter.InformationListPresenter
import com.example.zcfs.ui.activity.InformationDetailActivity
import com.example.zcfs.ui.adapter.InformationListAdapter
import com.example.zcfs.ui.contract.InformationListContract
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.widget.LoadingView

import kotlinx.android.synthetic.main.fragment_information_list.view.*

import java.util.ArrayList

class InformationListFragment : BaseFragment(), InformationListContract.View,
    BaseQuickAdapter.RequestLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * The fragment owns this list and hands it to the adapter, so clearing it and notifying the
     * adapter empties the screen.
     */
    private val list: MutableList<InformationListBean> = ArrayList()
    private var adapter: InformationListAdapter? = null
    /**
     * Id, position and type keep these defaults when the fragment has no arguments.
     */
    private var infoId = -1
    private var page = 1
    private var limit = 10
    private var totalPage = 1
    private var presenter: InformationListPresenter? = null
    private var position = 0
    private var type = 0

    /**
     * Builds a new fragment that carries id, position and type as arguments. It is an instance
     * member, so it is called on an existing fragment and returns a different one.
     */
    fun instance(id: Int, position: Int, type: Int): InformationListFragment {
        val fragment = InformationListFragment()
        val bundle = Bundle()
        bundle.putInt("id", id)
        bundle.putInt("position", position)
        bundle.putInt("type", type)
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            infoId = requireArguments().getInt("id")
            position = requireArguments().getInt("position")
            type = requireArguments().getInt("type")
        }
    }

    /**
     * The initial load shows the blocking dialog and restarts from page 1.
     */
    override fun loadData() {
        dialog.show()
        page = 1
        load()
    }

    private fun load() {
        // Requests the current page with the fixed limit of 10, plus this fragment's id and type.
        presenter!!.load(page, limit, infoId, type)
    }

    override fun initView() {
        presenter = InformationListPresenter()
        presenter!!.init(this)
        view!!.refresh_layout.setOnRefreshListener(this)
        view!!.recycler_view.layoutManager = LinearLayoutManager(context)
        adapter = InformationListAdapter(R.layout.item_information, list)
        view!!.recycler_view.adapter = adapter
        adapter!!.onItemClickListener = this
        adapter!!.setOnLoadMoreListener(this, view!!.recycler_view)
        val emptyView = LoadingView(context)
        // The empty view is attached once here, so the adapter shows it whenever the list becomes
        // empty.
        emptyView.noData(R.mipmap.icon_no_information, R.string.no_information, R.string.empty_tips, -1)
        adapter!!.setEmptyView(emptyView)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_information_list
    }

    /**
     * Pull-to-refresh restarts from page 1 without the dialog, because the swipe layout shows its
     * own spinner.
     */
    override fun onRefresh() {
        page = 1
        load()
    }

    /**
     * With totalPage 3 and page 2, a request moves to page 3 and loads it. The next request finds
     * that 3 is not below 3 and ends load-more.
     */
    override fun onLoadMoreRequested() {
        if (page < totalPage) {
            page++
            load()
        } else {
            adapter!!.loadMoreEnd()
        }
    }

    /**
     * A null or empty first page clears the list; an empty later page ends load-more. Both return
     * before totalPage is read, so the previous page count is kept.
     */
    override fun success(data: InforDataBean) {
        if (data.data == null || data.data.size == 0) {
            if (page > 1) {
                adapter!!.loadMoreEnd()
                dialog.dismiss()
                view!!.refresh_layout.isRefreshing = false
                return
            }
            list.clear()
            adapter!!.notifyDataSetChanged()
            dialog.dismiss()
            view!!.refresh_layout.isRefreshing = false
            return
        }
        // last_page is stored so that onLoadMoreRequested can compare the page counter against it.
        totalPage = data.last_page
        if (page == 1) {
            list.clear()
            list.addAll(data.data)
            adapter!!.setNewData(list)
            adapter!!.loadMoreComplete()
            // A single-page result ends load-more at once, so no further page is requested.
            if (totalPage == 1) {
                adapter!!.loadMoreEnd()
            }
        } else {
            adapter!!.addData(data.data)
            adapter!!.loadMoreComplete()
        }
        dialog.dismiss()
        view!!.refresh_layout.isRefreshing = false
    }

    override fun networkError() {
        dialog.dismiss()
        view!!.refresh_layout.isRefreshing = false
        // Rolling the page back after a failed later page lets the next load-more retry the same
        // page. For example, a failed page 3 returns page to 2, and the retry increments it to 3
        // again. A failed first page leaves page at 1.
        if (page > 1) {
            page--
            adapter!!.loadMoreFail()
        }
    }

    override fun error(msg: String) {
        dialog.dismiss()
        view!!.refresh_layout.isRefreshing = false
        if (page > 1) {
            page--
            adapter!!.loadMoreFail()
        }
        ToastUtil.showShortToast(context, msg)
    }

    /**
     * Only stops the progress indicators and leaves page and list unchanged.
     */
    override fun showFailed(msg: String) {
        dialog.dismiss()
        view!!.refresh_layout.isRefreshing = false
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bundle = Bundle()
        // The detail screen receives the item's id as a string under the key id.
        bundle.putString("id", list[position].id.toString())
        StartActivityUtil.start(
            activity, InformationDetailActivity::class.java,
            bundle
        )
    }
}
