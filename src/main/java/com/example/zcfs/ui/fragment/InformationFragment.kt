/*
 * Shows a banner, a two-column grid of information categories and a paged list of information
 * items, all inside one NestedScrollView. The presenter is always called as load(page, limit, -1,
 * 0) and reports back through success, networkError, error or showFailed. Each of these callbacks
 * dismisses the loading dialog and stops the refresh spinner. A first-page response replaces the
 * banner, the categories and the list, while later pages are appended when scrolling reaches the
 * bottom. On failure, a page number above 1 is rolled back so the same page is requested again.
 */
package com.example.zcfs.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zcfs.R
import com.example.zcfs.base.BaseFragment
import com.example.zcfs.model.entity.BannerBean
import com.example.zcfs.model.entity.InforDataBean
import com.example.zcfs.model.entity.InformationKindBean
import com.example.zcfs.model.entity.InformationListBean
import com.example.zcfs.presenter.InformationListPresenter
import com.example.zcfs.ui.activity.InformationDetailActivity
import com.example.zcfs.ui.activity.InformationListActivity
import com.example.zcfs.ui.adapter.InformationKindAdapter
import com.example.zcfs.ui.adapter.InformationListAdapter
import com.example.zcfs.ui.contract.InformationListContract
import com.example.zcfs.util.LinkToJump
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.util.glide.GlideUtil
import com.example.zcfs.widget.LoadingView
import com.example.zcfs.widget.MyRefreshLayout

class InformationFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener,
    InformationListContract.View, BaseQuickAdapter.OnItemClickListener {

    /**
     * Categories from the latest first-page response; null until then, and passed as initial data
     * to the category adapter.
     */
    private var list: List<InformationKindBean>? = null
    private var kindAdapter: InformationKindAdapter? = null
    /**
     * Backing list for listAdapter; a first-page response clears and refills it, and onItemClick
     * indexes into it.
     */
    private var infoList: MutableList<InformationListBean> = ArrayList()
    private var listAdapter: InformationListAdapter? = null
    private var presenter: InformationListPresenter? = null
    /**
     * The page most recently requested; it is incremented before a load-more request and
     * decremented when that request fails.
     */
    private var page = 1
    private var limit = 10
    /**
     * Set from last_page of each non-empty response; it bounds load-more in onLoadMoreRequested.
     */
    private var totalPage = 1
    /**
     * Read by the banner click handler; it stays null until the first first-page success.
     */
    private var banner: BannerBean? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_information
    }

    /**
     * Shows the loading dialog, which every presenter callback dismisses, and restarts from page
     * 1.
     */
    override fun loadData() {
        dialog.show()
        page = 1
        presenter!!.load(page, limit, -1, 0)
    }

    override fun initView() {
        // loadData, onRefresh and onLoadMoreRequested dereference presenter with !!, so they throw
        // if this has not run first.
        presenter = InformationListPresenter()
        presenter!!.init(this)
        requireView().findViewById<MyRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(this)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            GridLayoutManager(context, 2)
        kindAdapter = InformationKindAdapter(R.layout.item_information_kind, list)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = kindAdapter
        // Both adapters share this fragment as their click listener, and onItemClick tells them
        // apart by adapter identity.
        kindAdapter!!.onItemClickListener = this
        requireView().findViewById<RecyclerView>(R.id.recycler_info).layoutManager =
            LinearLayoutManager(context)
        listAdapter = InformationListAdapter(R.layout.item_information, infoList)
        requireView().findViewById<RecyclerView>(R.id.recycler_info).adapter = listAdapter
        listAdapter!!.onItemClickListener = this
        val loadingView = LoadingView(context)
        loadingView.noData(
            R.mipmap.icon_no_information, R.string.no_information, R.string.empty_tips, -1
        )
        // Shown while infoList is empty, including after a response with no data.
        listAdapter!!.emptyView = loadingView
        requireView().findViewById<TextView>(R.id.tv_top_title)
            .text = getString(R.string.menu_information)

        requireView().findViewById<NestedScrollView>(R.id.scroll_view)
            .setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
                override fun onScrollChange(
                    v: NestedScrollView?,
                    scrollX: Int,
                    scrollY: Int,
                    oldScrollX: Int,
                    oldScrollY: Int
                ) {
                    // 显示或隐藏顶部布局
                    if (scrollY > 150) {
                        // The top bar is visible only past 150 pixels of scroll; at exactly 150 it
                        // is hidden.
                        requireView().findViewById<RelativeLayout>(R.id.rl_top).visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<RelativeLayout>(R.id.rl_top).visibility =
                            View.GONE
                    }
                    // 监听是否划到底部
                    val view = v!!.getChildAt(0)
                    // Exact bottom check: with content 2000 px tall and a viewport of 800 px, this
                    // fires only at scrollY 1200.
                    if (scrollY == view.measuredHeight - v.measuredHeight) {
                        onLoadMoreRequested()
                    }
                }
            })
        requireView().findViewById<AppCompatImageView>(R.id.iv_banner)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (banner != null) {
                        val itemInfo = banner!!.link_json
                        // The banner is followed only when cate_title is non-null; cate_title and
                        // item_id are then overwritten with the title and id before the jump.
                        if (itemInfo.cate_title != null) {
                            itemInfo.cate_title = itemInfo.title
                            itemInfo.item_id = itemInfo.id
                            LinkToJump.toJump(1, itemInfo, activity!!)
                        }
                    }
                }

            })
        requireView().findViewById<LinearLayout>(R.id.ll_support)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    Utils.goSupportActivity(activity)
                }

            })
    }

    /**
     * Unlike loadData, this shows no dialog; the callbacks clear the swipe spinner instead.
     */
    override fun onRefresh() {
        page = 1
        presenter!!.load(page, limit, -1, 0)
    }

    private fun onLoadMoreRequested() {
        // With page 2 and totalPage 3, page 3 is requested; once page equals totalPage, load-more
        // is ended instead.
        if (page < totalPage) {
            page++
            presenter!!.load(page, limit, -1, 0)
        } else {
            listAdapter!!.loadMoreEnd()
        }
    }

    override fun success(data: InforDataBean) {
        // The banner and the categories are refreshed only by first-page responses.
        if (page == 1) {
            banner = data.banner
            GlideUtil.load(
                context,
                data.banner.thumb,
                requireView().findViewById<AppCompatImageView>(R.id.iv_banner)
            )
            list = data.categorys
            // An empty category list hides the section title and the grid, and leaves the kind
            // adapter's data untouched.
            if (list!!.isEmpty()) {
                requireView().findViewById<TextView>(R.id.tv_title_tag)
                    .visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.tv_title_tag)
                    .visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility =
                    View.VISIBLE
                kindAdapter!!.setNewData(list)
            }
        }
        // A null or empty result empties infoList so the empty view shows, and returns before
        // totalPage is updated.
        if (data.data == null || data.data.size == 0) {
            infoList.clear()
            listAdapter!!.notifyDataSetChanged()
            dialog.dismiss()
            requireView().findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
            return
        }
        totalPage = data.last_page
        if (page == 1) {
            infoList.clear()
            infoList.addAll(data.data)
            listAdapter!!.setNewData(infoList)
            listAdapter!!.loadMoreComplete()
            // A single page of results ends load-more immediately.
            if (totalPage == 1) {
                listAdapter!!.loadMoreEnd()
            }
        } else {
            // After setNewData(infoList), the adapter's addData appends to infoList itself, so
            // positions in onItemClick stay aligned.
            listAdapter!!.addData(data.data)
            listAdapter!!.loadMoreComplete()
        }
        dialog.dismiss()
        requireView().findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
    }

    override fun networkError() {
        // Rolls back a failed load-more so the next bottom scroll retries it; for example, if page
        // 3 fails, page returns to 2 and 3 is requested again.
        if (page > 1) page--
        dialog.dismiss()
        requireView().findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
    }

    override fun error(msg: String) {
        if (page > 1) page--
        dialog.dismiss()
        requireView().findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
        ToastUtil.showShortToast(context, msg)
    }

    override fun showFailed(msg: String) {
        if (page > 1) page--
        dialog.dismiss()
        requireView().findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
    }

    /**
     * A category click passes its int id and title to InformationListActivity; a list item click
     * passes its id as a string to InformationDetailActivity.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bundle = Bundle()
        if (adapter == kindAdapter) {
            bundle.putInt("id", list!![position].id)
            bundle.putString("title", list!![position].title)
            StartActivityUtil.start(activity, InformationListActivity::class.java, bundle)
        } else if (adapter == listAdapter) {
            bundle.putString("id", infoList[position].id.toString())
            StartActivityUtil.start(activity, InformationDetailActivity::class.java, bundle)
        }
    }
}
