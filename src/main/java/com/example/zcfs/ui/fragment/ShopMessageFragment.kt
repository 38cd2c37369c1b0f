/*
 * Shows one of two paged lists picked by the "position" argument: 0 shows shop messages and any
 * other value shows notices. initView creates the presenters and wires up just the adapter for
 * that list. onResume and pull-to-refresh both call load, which restarts at page 1. The presenters
 * call back into the success overloads, which replace or append rows, record totalPage and post
 * the unread state on EventBus. onLoadMoreRequested moves page forward until totalPage is reached,
 * and failed loads move it back. Tapping an unread message marks it read and then reloads page 1,
 * while tapping a notice opens its detail screen.
 */
package com.example.zcfs.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zcfs.R
import com.example.zcfs.base.BaseFragment
import com.example.zcfs.model.entity.MessageBean
import com.example.zcfs.model.entity.NoticeBean
import com.example.zcfs.model.entity.ShopMessageDataBean
import com.example.zcfs.model.entity.ShopNoticeDataBean
import com.example.zcfs.model.entity.UnreadNumBean
import com.example.zcfs.presenter.SetReadPresenter
import com.example.zcfs.presenter.ShopMessagePresenter
import com.example.zcfs.presenter.ShopNoticePresenter
import com.example.zcfs.ui.activity.ShopMessageDetailActivity
import com.example.zcfs.ui.adapter.ShopMessageAdapter
import com.example.zcfs.ui.adapter.ShopNoticeAdapter
import com.example.zcfs.ui.contract.SetReadContract
import com.example.zcfs.ui.contract.ShopMessageContract
import com.example.zcfs.ui.contract.ShopNoticeContract
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.widget.LoadingView
import com.example.zcfs.widget.MyRefreshLayout

import org.greenrobot.eventbus.EventBus

/**
 * The three success overloads are told apart only by their parameter type. The shared page,
 * totalPage and position fields drive every load path.
 */
class ShopMessageFragment : BaseFragment(), ShopMessageContract.View, ShopNoticeContract.View, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, SetReadContract.View {


    /**
     * 0 selects the message list and any other value selects the notice list. It is read from the
     * arguments in onCreate.
     */
    private var position = 0
    /**
     * This is the 1-based page last requested. load resets it to 1, onLoadMoreRequested increments
     * it, and failLoadMore decrements it when a load-more fails.
     */
    private var page = 1
    private var limit = 10
    /**
     * It is taken from last_page of the latest non-empty response. Example: with last_page 3,
     * load-more requests pages 2 and 3, and the next call ends paging.
     */
    private var totalPage = 1
    private var messagePresenter: ShopMessagePresenter? = null
    private var messageAdapter: ShopMessageAdapter? = null
    private val messageList: MutableList<MessageBean> = mutableListOf()
    private val noticeList: MutableList<NoticeBean> = mutableListOf()
    private var noticePresenter: ShopNoticePresenter? = null
    private var noticeAdapter: ShopNoticeAdapter? = null
    private var readPresenter:SetReadPresenter? = null

    /**
     * Builds a new fragment whose arguments carry position. onCreate reads the value back, so the
     * arguments must be set before the fragment is created.
     */
    fun instance(position: Int): ShopMessageFragment {
        val fragment = ShopMessageFragment()
        val bundle = Bundle()
        bundle.putInt("position", position)
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This throws if the fragment was created without arguments.
        position = arguments!!.getInt("position")
    }

    override fun loadData() {
    }

    /**
     * 刷新消息数据
     */
    override fun onResume() {
        super.onResume()
        // Page 1 is reloaded on every resume, so coming back from another screen refreshes the
        // list.
        load()
    }

    override fun initView() {
        messagePresenter = ShopMessagePresenter()
        messagePresenter!!.init(this@ShopMessageFragment)
        noticePresenter = ShopNoticePresenter()
        noticePresenter!!.init(this)
        readPresenter = SetReadPresenter()
        readPresenter?.init(this)
        val emptyView = LoadingView(context)

        view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(context)

        // Only one adapter is created and the other stays null. That is why later methods branch
        // on position or on adapter identity before using !!.
        if (position == 0) {
            emptyView.noData(
                R.mipmap.icon_no_message,
                R.string.no_message,
                R.string.no_message_tips,
                -1
            )
            messageAdapter = ShopMessageAdapter(R.layout.item_shop_notice, messageList)
            view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = messageAdapter
            messageAdapter!!.setOnLoadMoreListener(this, view!!.findViewById(R.id.recycler_view))
            messageAdapter!!.setEmptyView(emptyView)
            messageAdapter?.onItemClickListener = this
        } else {
            emptyView.noData(
                R.mipmap.icon_no_message,
                R.string.no_notice,
                R.string.no_message_tips,
                -1
            )
            noticeAdapter = ShopNoticeAdapter(R.layout.item_shop_notice, noticeList)
            view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = noticeAdapter
            noticeAdapter!!.setOnLoadMoreListener(this, view!!.findViewById(R.id.recycler_view))
            noticeAdapter!!.onItemClickListener = this
            noticeAdapter!!.setEmptyView(emptyView)
        }

        view!!.findViewById<MyRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(this)

        view!!.findViewById<LinearLayout>(R.id.ll_support).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(p0: View?) {
                Utils.goSupportActivity(activity)
            }

        })
    }

    private fun load() {
        // The dialog is dismissed in whichever success or failure callback arrives.
        dialog.show()
        page = 1
        if (position == 0) {
            messagePresenter!!.load(page, limit)
        } else {
            noticePresenter!!.load(page, limit)
        }
    }

    override fun onRefresh() {
        load()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_shop_message
    }

    override fun success(data: ShopMessageDataBean) {
        dialog.dismiss()
        view!!.findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
        // The unread flag is posted before the empty check, so an empty result still updates the
        // listeners. Here 0 tags messages, and the notice path uses 1.
        EventBus.getDefault().post(UnreadNumBean(0, data.has_new))
        // An empty result clears the whole list and returns before totalPage or the load-more
        // state is touched.
        if (data.data == null || data.data.size == 0) {
            messageList.clear()
            messageAdapter!!.notifyDataSetChanged()
            return
        }
        totalPage = data.last_page

        // Page 1 replaces the list and later pages are appended. If there is only one page,
        // loadMoreEnd is called right away so no further request fires.
        if (page == 1) {
            messageList.clear()
            messageList.addAll(data.data)
            messageAdapter!!.setNewData(messageList)
            messageAdapter!!.loadMoreComplete()
            if (totalPage == 1) {
                messageAdapter!!.loadMoreEnd()
            }
        } else {
            messageAdapter!!.addData(data.data)
            messageAdapter!!.loadMoreComplete()
        }
    }

    override fun success(data: ShopNoticeDataBean) {
        dialog.dismiss()
        view!!.findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
        //有新的公告
        EventBus.getDefault().post(UnreadNumBean(1, data.has_new_at))
        // This behaves the same as the message path: an empty result clears the notices and
        // returns early.
        if (data.data == null || data.data.size == 0) {
            noticeList.clear()
            noticeAdapter!!.notifyDataSetChanged()
            return
        }
        totalPage = data.last_page

        if (page == 1) {
            noticeList.clear()
            noticeList.addAll(data.data)
            noticeAdapter!!.setNewData(noticeList)
            noticeAdapter!!.loadMoreComplete()
            if (totalPage == 1) {
                noticeAdapter!!.loadMoreEnd()
            }
        } else {
            noticeAdapter!!.addData(data.data)
            noticeAdapter!!.loadMoreComplete()
        }
    }

    /**
     * This runs after a message is marked read. It reloads page 1 of messages, and that message
     * success dismisses the dialog shown in onItemClick.
     */
    override fun success(data: String) {
        page = 1
        messagePresenter?.load(page,limit)
    }

    /**
     * page is rolled back only while the adapter is loading more. A failed page-1 refresh
     * therefore leaves page at 1. Example: if page 2 fails, page goes back to 1, and a retry asks
     * for page 2 again.
     */
    private fun failLoadMore() {
        val adapter: BaseQuickAdapter<*, *>? = if (position == 0) messageAdapter else noticeAdapter
        if (adapter != null && adapter.isLoading) {
            --page
            adapter.loadMoreFail()
        }
    }

    override fun networkError() {
        dialog.dismiss()
        view!!.findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
        failLoadMore()
    }

    override fun error(msg: String) {
        dialog.dismiss()
        view!!.findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
        ToastUtil.showShortToast(context, msg)
        failLoadMore()
    }

    override fun showFailed(msg: String) {
        dialog.dismiss()
        view!!.findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
        failLoadMore()
    }

    /**
     * When page has reached totalPage, no request is sent and the adapter's load-more footer is
     * ended instead.
     */
    override fun onLoadMoreRequested() {
        if (position == 0) {
            if (page < totalPage) {
                ++page
                messagePresenter!!.load(page, limit)
            } else {
                messageAdapter!!.loadMoreEnd()
            }
        } else {
            if (page < totalPage) {
                ++page
                noticePresenter!!.load(page, limit)
            } else {
                noticeAdapter!!.loadMoreEnd()
            }
        }
    }

    /**
     * The adapter is compared by identity with messageAdapter, and anything else is treated as the
     * notice list.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter == messageAdapter){
            // Only unread messages (is_read 0) send a mark-read request; taps on read messages do
            // nothing.
            var isRead = messageList[position].is_read
            if (isRead != 0){
                return
            }
            dialog.show()
            readPresenter?.load(messageList[position].message_id,"msg")
        }else{
            // The notice id is passed under "id" to the detail activity.
            val bundle = Bundle()
            bundle.putInt("id", noticeList[position].id)
            StartActivityUtil.start(
                activity,
                ShopMessageDetailActivity::class.java,
                bundle
            )
        }
    }
}
