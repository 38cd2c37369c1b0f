/*
 * Shows a paged list of point records for the point type given in the arguments, using a quick
 * adapter with load-more. loadData calls load, which shows the dialog and asks MyIntegralPresenter
 * for the current page. success replaces the list on page 1 or appends later pages, and
 * onLoadMoreRequested advances page until totalPage is reached. The error callbacks step page back
 * so that a failed load-more can be retried. When the type is all, each result is also posted on
 * EventBus.
 */
package com.example.zcfs.ui.fragment

import android.os.Bundle
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zcfs.R
import com.example.zcfs.base.BaseFragment
import com.example.zcfs.model.entity.IntegralBean
import com.example.zcfs.model.entity.UserIntegralBean
import com.example.zcfs.presenter.MyIntegralPresenter
import com.example.zcfs.ui.adapter.IntegralListAdapter
import com.example.zcfs.ui.contract.MyIntegralContract
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.widget.LoadingView
import org.greenrobot.eventbus.EventBus

/**
 * 我的积分页面
 */
class MyIntegralFragment : BaseFragment(), MyIntegralContract.View, BaseQuickAdapter.RequestLoadMoreListener {
    private var pointType = ""
    private var presenter: MyIntegralPresenter? = null
    private val list = mutableListOf<IntegralBean>()
    private var adapter: IntegralListAdapter? = null
    private var page = 1
    /**
     * page starts at 1 and limit fixes the page size; totalPage is taken from last_page of each
     * non-empty response.
     */
    private var limit = 10
    private var totalPage = 1
    private var loadView: LoadingView? = null

    /**
     * Called on an existing instance, but returns a new fragment carrying point_type in its
     * arguments, which onCreate requires.
     */
    fun instance(pointType: String) : MyIntegralFragment {
        val fragment = MyIntegralFragment()
        val bundle = Bundle()
        bundle.putString("point_type", pointType)
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment created without point_type fails here with NullPointerException.
        pointType = arguments?.getString("point_type")?:throw NullPointerException()
    }

    override fun getLayoutId(): Int = R.layout.fragment_my_integral

    override fun loadData() {
        load()
    }

    override fun initView() {
        presenter = MyIntegralPresenter()
        presenter ?: throw NullPointerException()
        presenter!!.init(this)

        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        adapter = IntegralListAdapter(R.layout.item_integral_detail, list)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter ?: throw NullPointerException()
        // Binds load-more to the recycler view, which calls onLoadMoreRequested when the end of
        // the list is reached.
        adapter!!.setOnLoadMoreListener(this, requireView().findViewById(R.id.recycler_view))
        loadView = LoadingView(context)
        // Empty-state view for a type with no records; success attaches it when a response has no
        // data.
        loadView!!.noData(R.mipmap.icon_no_class, R.string.no_integral, R.string.no_integral_tips, -1)
        loadView!!.setBackgroundColor(resources.getColor(R.color.theme_bg_gray, null))

        requireView().findViewById<LinearLayout>(R.id.ll_support).setOnClickListener {
            Utils.goSupportActivity(activity)
        }
    }

    private fun load() {
        dialog.show()
        presenter!!.load(pointType, page, limit)
    }

    override fun success(bean: UserIntegralBean) {
        // Only the all list posts the whole response, so subscribers to UserIntegralBean receive
        // it.
        if(pointType == "all"){
            //刷新积分数据
            EventBus.getDefault().post(bean)
        }
        val data = bean.list.data
        // An empty response clears the list and shows the empty view whatever the current page is,
        // and returns before totalPage is updated.
        if(data.isEmpty()){
            list.clear()
            adapter ?: throw NullPointerException()
            adapter!!.notifyDataSetChanged()
            adapter ?: throw NullPointerException()
            adapter!!.setEmptyView(loadView)
            dialog.dismiss()
            return
        }
        totalPage = bean.list.last_page
        if(page == 1){
            list.clear()
            list.addAll(data)
            adapter ?: throw NullPointerException()
            adapter!!.setNewData(list)
            adapter ?: throw NullPointerException()
            adapter!!.loadMoreComplete()
            // With a single page, load-more is ended at once, e.g. last_page 1 means
            // onLoadMoreRequested never runs a request.
            if(totalPage == 1){
                adapter ?: throw NullPointerException()
                adapter!!.loadMoreEnd()
            }
        } else {
            adapter ?: throw NullPointerException()
            adapter!!.addData(data)
            adapter ?: throw NullPointerException()
            adapter!!.loadMoreComplete()
        }
        dialog.dismiss()
    }

    override fun networkError() {
        dialog.dismiss()
        // Rolling back keeps page equal to the last page that loaded, e.g. a failure on page 3
        // leaves page 2, so the retry asks for page 3 again; a failure on page 1 changes nothing.
        if(page > 1){
            page--
            adapter?.loadMoreFail()
        }
    }

    override fun error(msg: String) {
        dialog.dismiss()
        if(page > 1){
            page--
            adapter?.loadMoreFail()
        }
        ToastUtil.showShortToast(context, msg)
    }

    override fun onLoadMoreRequested() {
        // With totalPage 3, page 2 becomes 3 and is requested; at page 3 the adapter is told that
        // no more data exists.
        if(page < totalPage){
            page++
            presenter ?: throw NullPointerException()
            presenter!!.load(pointType, page, limit)
        } else {
            adapter ?: throw NullPointerException()
            adapter!!.loadMoreEnd()
        }
    }
}
