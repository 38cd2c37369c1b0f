/*
 * Shows the user's withdrawable balance, pending balance and a paged, day-grouped history of
 * payment records, and starts the withdrawal flow. Three presenters report back through the
 * success, error and networkError callbacks: EarnTopPresenter fills the balance header,
 * PaymentDetailPresenter fills the history list, and WithdrawalTypePresenter decides which
 * withdrawal screen opens. The fields page, type, totalPage and list are shared by the refresh,
 * tab, load-more and result callbacks. A refresh or tab change resets page to 1 before loading,
 * while load-more advances page and rolls it back if that request fails.
 */
package com.example.zcfs.ui.activity

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.EarnTakeTabBean
import com.example.zcfs.model.entity.MyEarnBean
import com.example.zcfs.model.entity.PaymentDetailListBean
import com.example.zcfs.model.entity.WithdrawalTypeBean
import com.example.zcfs.presenter.EarnTopPresenter
import com.example.zcfs.presenter.PaymentDetailPresenter
import com.example.zcfs.presenter.WithdrawalTypePresenter
import com.example.zcfs.ui.adapter.EarnTakeTabAdapter
import com.example.zcfs.ui.adapter.PaymentDetailListAdapter
import com.example.zcfs.ui.contract.EarnTopContract
import com.example.zcfs.ui.contract.PaymentDetailContract
import com.example.zcfs.ui.contract.WithdrawalTypeContract
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.widget.LoadingView
import kotlinx.android.synthetic.main.activity_take_money.*

/**
 * @Description: 提现
 *
 */

class TakeMoneyActivity : BaseActivity(), EarnTopContract.View,
    BaseQuickAdapter.OnItemClickListener, PaymentDetailContract.View,
    SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener, WithdrawalTypeContract.View {

    // Empty-state view, created in initView and set on the history adapter when the first page
    // comes back empty.
    private var loadView: LoadingView? = null

    override fun onResume() {
        super.onResume()
        // Reloads page 1 each time the screen returns to the foreground, so balances are current
        // after coming back from a withdrawal screen.
        onRefresh()
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_take_money
    }

    override fun initView() {
        setToolBarTitle(getString(R.string.earn_take))
        // Saves the button's original colors so success can restore them after tinting the button
        // for a balance that is too low.
        goTakeTextColors = tv_go_take.textColors
        topPresenter = EarnTopPresenter()
        topPresenter?.init(this)
        presenter = PaymentDetailPresenter()
        presenter?.init(this)
        val presenterType = WithdrawalTypePresenter()
        presenterType.init(this)
        // A value of 1 blocks withdrawal. Any other value, including the default 0 when the extra
        // is missing, allows it.
        val freeze = intent.getIntExtra("freeze", 0)
        tv_go_take.setOnClickListener {
            if (freeze == 1) {
                ToastUtil.showShortToast(context, "账户已被冻结，暂时无法提现")
                return@setOnClickListener
            }
            // Ignores taps until the balance summary has arrived, because both amounts are needed
            // for the minimum check.
            if (earnBean?.balance == null || earnBean?.withdraw_money == null) return@setOnClickListener
            // For example, balance "50.00" against withdraw_money "100" shows the minimum-amount
            // toast and stops. The type request is only sent when the balance is at least the
            // minimum.
            if (earnBean?.balance!!.toDouble() < earnBean?.withdraw_money!!.toDouble()) {
                ToastUtil.showShortToast(context, "最低提现金额不少于" + earnBean?.withdraw_money + "元")
                return@setOnClickListener
            }
            dialog.show()
            presenterType.load()
        }
        // The tab index becomes the request type, so this first tab (index 0, pre-checked) matches
        // the initial type "0".
        tabList.add(EarnTakeTabBean("全部", 1))
        tabList.add(EarnTakeTabBean("收入", 0))
        tabList.add(EarnTakeTabBean("支出", 0))
        recycler_tab.layoutManager = GridLayoutManager(context, 3)
        tabAdapter = EarnTakeTabAdapter(R.layout.item_take_tab, tabList)
        recycler_tab.adapter = tabAdapter
        tabAdapter?.setOnItemClickListener(this)

        refresh_layout.setOnRefreshListener(this)
        recycler_view.layoutManager = LinearLayoutManager(context)
        adapter = PaymentDetailListAdapter(R.layout.item_payment_detail_list, list)
        recycler_view.adapter = adapter
        adapter?.setOnLoadMoreListener(this, recycler_view)
        loadView = LoadingView(context)
        loadView?.noData(R.mipmap.icon_no_class, R.string.no_data, -1, -1)

        load()
    }

    // Starts both requests together. The progress dialog is dismissed by the history result or by
    // an error callback, not by the balance result.
    private fun load() {
        dialog.show()
        topPresenter?.load()
        presenter?.load(type, page, limit)
    }


    private var topPresenter: EarnTopPresenter? = null
    private var presenter: PaymentDetailPresenter? = null
    private val tabList = mutableListOf<EarnTakeTabBean>()
    private var tabAdapter: EarnTakeTabAdapter? = null
    private var page = 1
    private var limit = 10
    // Set from the total value of each history response and compared against page to decide
    // whether more pages can be loaded.
    private var totalPage = 1
    private var adapter: PaymentDetailListAdapter? = null
    private val list: MutableList<PaymentDetailListBean> = ArrayList()
    // Holds the selected tab's index as a string, from "0" to "2", and is sent as the filter with
    // every history request.
    private var type = "0"


    // Also called by tab clicks and onResume. Resetting page makes the next history result replace
    // the list rather than append to it.
    override fun onRefresh() {
        page = 1
        load()
    }

    override fun success(data: MyEarnBean) {
        refresh_layout.isRefreshing = false
        earnBean = data
        tv_money.text = data.balance
        tv_wait_money.text = data.tobe_balance
        if (data.withdraw_count == null || data.withdraw_count?.toInt() == 0) {
            tv_count.visibility = View.GONE
        } else {
            tv_count.visibility = View.VISIBLE
            tv_count.text = "您有" + data.withdraw_count + "笔金额正在提现中"
        }
        tv_get_time.text = "每月${data.withdraw_day}号可提现上月收益"
        // Tints the withdraw button with a fixed color while the balance is below the minimum, and
        // otherwise restores the saved original colors.
        if (data.balance!!.toDouble() < data.withdraw_money!!.toDouble()) {
            tv_go_take.setTextColor(Color.parseColor("#FFADA0"))
        } else {
            goTakeTextColors?.let { tv_go_take.setTextColor(it) }
        }
    }

    override fun success(data: List<PaymentDetailListBean>, total: Int) {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
        val beans: MutableList<PaymentDetailListBean> = ArrayList()
        // A header is added whenever days differs from the previous item's. For example, days A,
        // A, B yields the headers A (the first A item) and B.
        var days = ""
        // Keep the first item of each day as the group header
        for (i in data.indices) {
            if (data[i].days != days) {
                beans.add(data[i])
                days = data[i].days
            }
        }
        // Collect every item of the same day into its header's list
        for (j in beans.indices) {
            for (k in data.indices) {
                if (beans[j].days == data[k].days) {
                    if (beans[j].list == null) {
                        beans[j].list = ArrayList()
                    }
                    // Every item of that day is added, including the header item itself. For A, A,
                    // B, header A's list gets both A items.
                    beans[j].list?.add(data[k])
                }
            }
        }
        // An empty later page ends load-more; an empty first page clears the list and shows the
        // empty view.
        if (beans.isEmpty() && page > 1) {
            adapter?.loadMoreEnd()
            return
        }
        if (beans.isEmpty()) {
            this.list.clear()
            adapter?.notifyDataSetChanged()
            adapter?.setEmptyView(loadView!!)
            return
        }
        // With total 3, load-more advances page to 2 and then 3, then calls loadMoreEnd once page
        // equals totalPage.
        totalPage = total
        if (page == 1) {
            this.list.clear()
            this.list.addAll(beans)
            adapter?.setNewData(this.list)
            adapter?.loadMoreComplete()
            if (totalPage == 1) {
                adapter?.loadMoreEnd()
            }
        } else {
            adapter?.addData(beans)
            adapter?.loadMoreComplete()
        }
    }

    // Exactly one available method opens WithdrawalTypeActivity, with type 2 for "offline" and 1
    // for any other value. Zero or several methods open WithdrawalActivity with the whole list.
    override fun success(data: List<WithdrawalTypeBean>) {
        dialog.dismiss()
        val bundle = Bundle()
        if (data.size == 1) {
            if (data[0].type == "offline") {
                bundle.putInt("type", 2)
            } else {
                bundle.putInt("type", 1)
            }
            StartActivityUtil.start(this, WithdrawalTypeActivity::class.java, bundle)
        } else {
            bundle.putParcelableArrayList("list", data as ArrayList<out Parcelable>)
            StartActivityUtil.start(this, WithdrawalActivity::class.java, bundle)
        }
    }

    override fun networkError() {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
        failLoadMore()
    }

    override fun error(msg: String) {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
        failLoadMore()
        ToastUtil.showShortToast(context, msg)
    }

    // Only acts when the failure hit a load-more request. It steps page back so the retry asks for
    // the same page again.
    private fun failLoadMore() {
        if (adapter?.isLoading == true) {
            page--
            adapter?.loadMoreFail()
        }
    }

    private var earnBean: MyEarnBean? = null
    private var goTakeTextColors: ColorStateList? = null

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Only tab clicks are handled here. The history adapter never registers this listener.
        if (adapter == tabAdapter) {
            for (i in tabList.indices) {
                if (i == position) {
                    tabList[i].isCheck = 1
                } else {
                    tabList[i].isCheck = 0
                }
            }
            tabAdapter?.notifyDataSetChanged()
            type = position.toString()
            onRefresh()
        }
    }

    // Called by the adapter when the list is scrolled to its end. Once page reaches totalPage, no
    // further request is sent.
    override fun onLoadMoreRequested() {
        if (page < totalPage) {
            page++
            load()
        } else {
            adapter?.loadMoreEnd()
        }
    }

}
