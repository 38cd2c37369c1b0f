/*
 * Shows one tab of promoted orders as a paged list with order totals above it. initView wires the
 * presenter, adapter, load-more and swipe refresh. Every request goes through load(), which asks
 * the presenter for the current page of this fragment's type. The presenter answers through
 * success, error or networkError. The page counter is the shared state: onResume, onRefresh and
 * search events reset it to 1, load-more raises it, and failed later pages roll it back. Search
 * events arrive through EventBus, which is registered in onCreate and unregistered in onDestroy.
 */
package com.example.zcfs.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zcfs.R
import com.example.zcfs.base.BaseFragment
import com.example.zcfs.model.entity.PromoteOrderBean
import com.example.zcfs.model.entity.PromoteOrderDetailBean
import com.example.zcfs.model.entity.RefreshPromoteOrderBean
import com.example.zcfs.presenter.PromoteOrderPresenter
import com.example.zcfs.ui.adapter.PromoteOrderAdapter
import com.example.zcfs.ui.contract.PromoteOrderContract
import com.example.zcfs.util.Constants
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.widget.LoadingView

import kotlinx.android.synthetic.main.fragment_promote_order_detail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PromoteOrderDetailFragment: BaseFragment(),
    PromoteOrderContract.View,
    BaseQuickAdapter.RequestLoadMoreListener,
    BaseQuickAdapter.OnItemChildClickListener,
    SwipeRefreshLayout.OnRefreshListener {
    private var adapter: PromoteOrderAdapter? = null
    private var loadView: LoadingView? = null
    private var presenter: PromoteOrderPresenter? = null
    private var type: String? = null
    /**
     * Backing list handed to the adapter; the copy action reads order numbers from it by row
     * position.
     */
    private val list = ArrayList<PromoteOrderDetailBean>()
    /**
     * Page that load() requests next; it starts at 1 and only rises through onLoadMoreRequested
     * while it is below totalPage.
     */
    private var page = 1
    private var limit = 10
    /**
     * Last page from the latest non-empty result. It stays 1 until then, so load-more ends at once
     * before any data arrives.
     */
    private var totalPage = 1
    private var keyword = ""

    companion object {
        @JvmStatic
        fun newInstance(type: String): PromoteOrderDetailFragment {
            return PromoteOrderDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("type", type)
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_promote_order_detail

    /**
     * Each resume shows the dialog and reloads from page 1.
     */
    override fun onResume() {
        super.onResume()
        page = 1
        dialog.show()
        load()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // The tab type is read once here and stays fixed for the fragment's life.
        arguments?.let {
            type = it.getString("type")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun loadData() {
    }

    override fun initView() {
        presenter = PromoteOrderPresenter()
        presenter?.init(this)
        recycler_view.layoutManager = LinearLayoutManager(context)
        adapter = PromoteOrderAdapter(R.layout.item_promote_order, list)
        recycler_view.adapter = adapter
        // Registers this fragment as the load-more listener on recycler_view, so
        // onLoadMoreRequested drives paging.
        adapter?.setOnLoadMoreListener(this, recycler_view)
        adapter?.onItemChildClickListener = this
        loadView = LoadingView(context)
        // Built once and reused as the empty view whenever a first page has no orders.
        loadView?.noData(R.mipmap.icon_no_class, R.string.no_data, -1, -1)
        refresh_layout.setOnRefreshListener(this)
    }

    private fun load() {
        // The search keyword comes from Constants.ORDER_KEYWORD, which PromoteOrderFragment sets,
        // not from the keyword field.
        presenter?.load(Constants.ORDER_KEYWORD, type!!, page, limit)
    }

    override fun onRefresh() {
        page = 1
        load()
    }

    override fun success(data: PromoteOrderBean) {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
        // Totals are refreshed on every result, before any of the empty-page checks below.
        tv_order_count.text = data.order_count.toString()
        tv_pay_amount.text = data.pay_total_money.toString()
        tv_get_return.text = data.total_profit.toString()
        // An empty later page ends load-more and keeps the orders shown.
        if (page > 1 && data.data.isNullOrEmpty()) {
            adapter?.loadMoreEnd()
            return
        }
        // The summary block is hidden only when a first page is empty, because empty later pages
        // already returned above.
        if (data.data == null || data.data.size == 0) {
            ll_order_ui.visibility = View.GONE
        } else {
            ll_order_ui.visibility = View.VISIBLE
        }

        // On an empty first page, stale rows are dropped and the no-data view is shown.
        if (data.data == null || data.data.isEmpty()) {
            list.clear()
            adapter?.notifyDataSetChanged()
            adapter?.setEmptyView(loadView)
            return
        }

        totalPage = data.last_page
        // With last_page 3, page 1 replaces the rows and keeps load-more open, and pages 2 and 3
        // append. After page 3, onLoadMoreRequested calls loadMoreEnd. With last_page 1, loading
        // ends right here.
        if (page == 1) {
            list.clear()
            list.addAll(data.data)
            adapter?.setNewData(list)
            adapter?.loadMoreComplete()
            if (totalPage == 1) {
                adapter?.loadMoreEnd()
            }
        } else {
            adapter?.addData(data.data)
            adapter?.loadMoreComplete()
        }
    }

    /**
     * A failure on a later page steps page back, so retrying load-more asks for the same page
     * again. A failure on page 1 leaves the list unchanged.
     */
    override fun networkError() {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
        if (page > 1) {
            page--
            adapter?.loadMoreFail()
        }
    }

    /**
     * Same rollback as networkError; msg is not displayed.
     */
    override fun error(msg: String) {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
        if (page > 1) {
            page--
            adapter?.loadMoreFail()
        }
    }

    override fun onLoadMoreRequested() {
        if (page < totalPage) {
            page++
            load()
        } else {
            adapter?.loadMoreEnd()
        }
    }

    /**
     * Every detail tab receives each search event and reloads from page 1 with its own type, since
     * the event's type is not checked. The event keyword goes into keyword, but load() reads
     * Constants.ORDER_KEYWORD.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onMessageEvent(event: RefreshPromoteOrderBean) {
        page = 1
        keyword = event.keyword
        dialog.show()
        load()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when(view?.id) {
            R.id.tv_copy -> {
                val cmb: ClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // position indexes list, so the copied order_sn belongs to the row whose copy
                // button was tapped.
                val mClipData = ClipData.newPlainText("Label", list[position].order_sn)
                cmb.primaryClip = mClipData
                ToastUtil.showShortToast(context, "订单号已复制到剪切板")
            }
        }
    }
}
