/*
 * Shows one tab of the user's order list, loaded in pages through OrderListPresenter, and lets the
 * user cancel or pay for an order from its list item. Results come back through the contract
 * callbacks, which update the shared list and page counters and stop the loading dialog and
 * refresh spinner. Paying runs as a chain: a bottom sheet picks payType, ConfirmOrderPresenter
 * returns an OrderBean, and H5PayActivity starts with request code 404. On its result a
 * PayDialogFragment asks for a status check, and a paid status opens PayStateActivity with 405,
 * whose result reloads the list and navigates onward. orderBean must have been set by
 * success(OrderBean) before either result reads it.
 */
package com.example.zcfs.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zcfs.R
import com.example.zcfs.base.BaseFragment
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.entity.DeleteOrderBean
import com.example.zcfs.model.entity.OrderBean
import com.example.zcfs.model.entity.OrderDetailBean
import com.example.zcfs.presenter.ConfirmOrderPresenter
import com.example.zcfs.presenter.OrderClosePresenter
import com.example.zcfs.presenter.OrderListPresenter
import com.example.zcfs.presenter.OrderStatusPresenter
import com.example.zcfs.ui.activity.H5PayActivity
import com.example.zcfs.ui.activity.OrderDetailActivity
import com.example.zcfs.ui.activity.PayStateActivity
import com.example.zcfs.ui.adapter.MyOrderAdapter
import com.example.zcfs.ui.contract.ConfirmOrderContract
import com.example.zcfs.ui.contract.OrderCloseContract
import com.example.zcfs.ui.contract.OrderListContract
import com.example.zcfs.ui.contract.OrderStatusContract
import com.example.zcfs.util.Constants
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.widget.LoadingView
import kotlinx.android.synthetic.main.fragment_my_order.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the view for four presenters at once; the overloaded success methods are told apart by
 * parameter type: String after a close, OrderBean after a confirm, List with total after a list
 * load.
 */
class MyOrderFragment : BaseFragment(), OrderListContract.View,
    BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener,
    SwipeRefreshLayout.OnRefreshListener,
    OrderCloseContract.View, BaseQuickAdapter.OnItemChildClickListener, ConfirmOrderContract.View,
    OrderStatusContract.View {
    /**
     * Tab index read from the arguments in onCreate and sent with every list request; it is
     * separate from the position parameter of the click callbacks.
     */
    private var position: Int = 0
    private lateinit var presenter: OrderListPresenter
    private lateinit var adapter: MyOrderAdapter
    /**
     * Current 1-based page; it is raised before a load-more request and lowered again when that
     * request fails, so a retry asks for the same page.
     */
    private var page: Int = 1
    private var limit: Int = 10
    /**
     * Set from the total of each non-empty list response; onLoadMoreRequested compares it with
     * page as a page count.
     */
    private var totalPage: Int = 1
    private val list = ArrayList<OrderDetailBean>()
    private lateinit var deletePresenter: OrderClosePresenter
    private var clickPosition: Int = 0
    private lateinit var orderPresenter: ConfirmOrderPresenter
    /**
     * Pay method chosen in the bottom sheet, 1 until then; it is passed to H5PayActivity under
     * pay_type.
     */
    private var payType = 1
    /**
     * Set only in success(OrderBean); the 404 and 405 results read it, so they rely on a confirm
     * having succeeded earlier in this instance.
     */
    private lateinit var orderBean: OrderBean
    private lateinit var statusPresenter: OrderStatusPresenter
    private lateinit var dialogFragment: PayDialogFragment
    private lateinit var loadView: LoadingView

    /**
     * Called on a throwaway instance to build a new fragment carrying the tab index under
     * position; onCreate's non-null assertion fails if the arguments are missing.
     */
    fun instance(position: Int): MyOrderFragment {
        val fragment = MyOrderFragment()
        val bundle = Bundle()
        bundle.putInt("position", position)
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        position = arguments!!.getInt("position")
        // Registered from onCreate until onDestroy, so events arrive for as long as the fragment
        // exists, not only while its view is shown.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_order
    }

    override fun loadData() {
        dialog.show()
        load()
    }

    override fun initView() {
        view!!.recycler_view.layoutManager = LinearLayoutManager(context)
        // The adapter is built over the shared list, so the clear and addAll calls below change
        // what it shows.
        adapter = MyOrderAdapter(R.layout.item_my_order, list)
        view!!.recycler_view.adapter = adapter
        adapter.onItemClickListener = this
        adapter.onItemChildClickListener = this
        adapter.setOnLoadMoreListener(this, view!!.recycler_view)
        view!!.refresh_layout.setOnRefreshListener(this)
        loadView = LoadingView(context)
        loadView.noData(
            R.mipmap.icon_no_order,
            R.string.no_order,
            R.string.no_order_tips,
            R.string.go_other
        )
        loadView.setBackgroundColor(resources.getColor(R.color.theme_bg_gray, null))
        // The empty view's button sends the user to the home fragment at index 0.
        loadView.setListener(object : LoadingView.OnErrorClickListener {
            override fun onErrorClick() {
                Utils.goHomeFragment(activity, 0)
            }

        })

        // One pay dialog is reused for every payment result; its button listener is replaced each
        // time it is shown.
        dialogFragment = PayDialogFragment().instance(1)

        presenter = OrderListPresenter()
        presenter.init(this)

        deletePresenter = OrderClosePresenter()
        deletePresenter.init(this)

        orderPresenter = ConfirmOrderPresenter()
        orderPresenter.init(this)

        statusPresenter = OrderStatusPresenter()
        statusPresenter.init(this)
    }

    private fun load() {
        presenter.load(position, page, limit)
    }

    /**
     * Resetting to page 1 makes the next list success replace the list instead of appending to it.
     */
    override fun onRefresh() {
        page = 1
        load()
    }

    /**
     * Called after an order is closed: shows the message, then reloads from page 1.
     */
    override fun success(data: String) {
        ToastUtil.showShortToast(context, data)
        onRefresh()
    }

    /**
     * The OrderBean is kept for the later 404 and 405 results; 404 is the request code that
     * onActivityResult matches.
     */
    override fun success(data: OrderBean) {
        orderBean = data
        dialog.dismiss()
        val bundle = Bundle()
        bundle.putInt("pay_type", payType)
        bundle.putParcelable("order", data)
        StartActivityUtil.start(activity, this, H5PayActivity::class.java, bundle, 404)
    }

    override fun statusSuccess(data: OrderDetailBean) {
        dialog.dismiss()
        dialogFragment.dismiss()
        // Status 1 only shows a toast, and status 2 opens the paid-state screen with 405; a null
        // or any other status just closes both dialogs.
        if (data.order_status != null && data.order_status == 1) {
            ToastUtil.showShortToast(context, "订单未支付完成")
        } else if (data.order_status != null && data.order_status == 2) {
            StartActivityUtil.start(activity, this, PayStateActivity::class.java, 405)
        }
    }

    override fun success(data: List<OrderDetailBean>, total: Int) {
        // An empty response clears the list and shows loadView as the empty view, whichever page
        // was asked for, and leaves totalPage unchanged.
        if (data.isEmpty()) {
            list.clear()
            adapter.notifyDataSetChanged()
            adapter.emptyView = loadView
            dialog.dismiss()
            view!!.refresh_layout.isRefreshing = false
            return
        }
        totalPage = total
        // On page 1 with total 3, the list is replaced and load-more stays on; with total 1,
        // loadMoreEnd runs at once, so no second request is made.
        if (page == 1) {
            list.clear()
            list.addAll(data)
            adapter.setNewData(list)
            adapter.loadMoreComplete()
            if (totalPage == 1) {
                adapter.loadMoreEnd()
            }
        } else {
            // Later pages are appended through the adapter, which holds the same list that was
            // given to setNewData.
            adapter.addData(data)
            adapter.loadMoreComplete()
        }
        dialog.dismiss()
        view!!.refresh_layout.isRefreshing = false
    }

    override fun networkError() {
        dialog.dismiss()
        view!!.refresh_layout.isRefreshing = false
        // Only a failed load-more rolls page back: page 3 failing returns it to 2, so the next
        // scroll asks for 3 again, while a failed refresh leaves page at 1.
        if (adapter.isLoading) {
            page--
            adapter.loadMoreFail()
        }
    }

    override fun error(msg: String) {
        dialog.dismiss()
        view!!.refresh_layout.isRefreshing = false
        if (adapter.isLoading) {
            page--
            adapter.loadMoreFail()
        }
        ToastUtil.showShortToast(context, msg)
    }

    /**
     * With totalPage 4 and page 4, no request is sent and the list is marked finished.
     */
    override fun onLoadMoreRequested() {
        if (page < totalPage) {
            page++
            load()
        } else {
            adapter.loadMoreEnd()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val bundle = Bundle()
        // Opens the detail screen for the order_sn taken from the shared list at the tapped index.
        bundle.putString("order_sn", list[position].order_sn)
        StartActivityUtil.start(activity, OrderDetailActivity::class.java, bundle)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Both actions run only after the user confirms a dialog; each listener captures the
        // tapped position and reads the list at that index when it fires.
        if (view!!.id == R.id.tv_cancel_order) {
            val fragment = MyDialogFragment().instance(Constants.DELETE_ORDER)
            fragment.show(childFragmentManager, "删除订单")
            fragment.setClickListener(object : MyDialogFragment.OnClickListener {
                override fun click() {
                    dialog.show()
                    deletePresenter.load(list[position].order_sn)
                }
            })
        } else if (view.id == R.id.tv_pay) {
            clickPosition = position
            val bottomFragment = BottomFragment().instance(Constants.ORDER_PAY)
            bottomFragment.show(childFragmentManager, "支付订单")
            bottomFragment.setClickListener(object : BottomFragment.OnClickListener {
                override fun onClick() {
                    dialog.show()
                    payType = bottomFragment.getPayType()
                    // The confirm result comes back through success(OrderBean), which starts the
                    // payment page.
                    orderPresenter.load(list[position].goods_sn, payType, "", 0)
                }
            })
        }
    }

    /**
     * Delivered on the main thread; any DeleteOrderBean posted while registered triggers it,
     * whatever the event holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DeleteOrderBean) {
        // Reloads from page 1.
        onRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from either screen are ignored unless they are RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == 404) {
            dialogFragment.show(childFragmentManager, "确认订单")
            // The dialog button, whatever type it passes, asks for the status of the order kept in
            // orderBean; statusSuccess then picks the next step.
            dialogFragment.setOnButtonClickListener(object : PayDialogFragment.OnButtonClickListener {
                override fun onButtonClick(type: Int) {
                    dialog.show()
                    statusPresenter.load(orderBean.order_sn)
                }

            })
        }
        if (requestCode == 405) {//0：点击查看详情
            // The list is refreshed before navigating, so it reloads whichever type comes back;
            // the assertion below requires a result Intent.
            onRefresh()

            val type = data!!.getIntExtra("type", 0)
            // Type 0 opens the course detail built from orderBean's goods, type 1 opens its order
            // detail, and any other value only refreshes.
            if (type == 0) {
                val bean = ClassDetailBean()
                bean.goods_type = orderBean.goods_type
                bean.goods_sn = orderBean.goods_sn
                Utils.goCourseDetailActivity(activity, bean)
            } else if (type == 1) {
                val bundle = Bundle()
                bundle.putString("order_sn", orderBean.order_sn)
                StartActivityUtil.start(
                    activity,
                    OrderDetailActivity::class.java,
                    bundle
                )
            }
        }
    }
}
