/*
 * Shows the lesson directory of one series (goods_sn) as a paged list. initView sends the first
 * load request to the presenter, which answers through success, error or networkError. On each
 * page-1 response, success builds the recycler with one of two adapters, chosen by the response's
 * is_have_lib. The click handlers and the EventBus jump all look up rows by position in the shared
 * `list`. `page` moves forward in onLoadMoreRequested and moves back in loadMoreFailed, so a
 * failed page is asked for again on retry.
 */
package com.example.zcfs.ui.fragment

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zcfs.R
import com.example.zcfs.base.BaseFragment
import com.example.zcfs.model.entity.CourseDirectoryBean
import com.example.zcfs.model.entity.DirectoryDataBean
import com.example.zcfs.model.entity.JumpDirectoryBean
import com.example.zcfs.presenter.CourseDirectoryPresenter
import com.example.zcfs.ui.activity.LoginActivity
import com.example.zcfs.ui.adapter.CourseDirectoryAdapter
import com.example.zcfs.ui.adapter.SecondDirectoryAdapter
import com.example.zcfs.ui.contract.CourseDirectoryContract
import com.example.zcfs.util.PrefUtil
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils

import kotlinx.android.synthetic.main.fragment_course_directory.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CourseDirectoryFragment : BaseFragment(), CourseDirectoryContract.View,
    BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener, CourseDirectoryAdapter.OnCourseClickListener {
    /**
     * Set once in onCreate from the arguments. It is sent with every load and passed as the series
     * id when opening a lesson.
     */
    private var goodSn = ""

    private lateinit var directoryPresenter: CourseDirectoryPresenter
    /**
     * Always the page most recently requested. It goes up before a load-more request and comes
     * back down if that request fails.
     */
    private var page = 1
    private var limit = 10
    /**
     * Taken from last_page. Until the first response it stays 1, so a load-more before then takes
     * the end branch instead of sending a request.
     */
    private var totalPage = 1
    /**
     * Cleared and refilled on each page-1 response. The click handlers and onMessageEvent index
     * into it by adapter position.
     */
    private val list: MutableList<CourseDirectoryBean> = mutableListOf()
    private var sort = "asc"//排序方式，asc是升序、desc是降序
    /**
     * Set again from every response. Only the adapter for the matching branch is initialized, so
     * the other lateinit field stays unset.
     */
    private var haveSecond = 0//是否拥有二级目录，1是有，0是没有

    private lateinit var adapter: CourseDirectoryAdapter//一级目录适配器
    private lateinit var secondAdapter: SecondDirectoryAdapter//辅导目录适配器

    override fun getLayoutId(): Int {
        return R.layout.fragment_course_directory
    }

    /**
     * This is a member function, so an existing instance is needed to call it. It returns a new
     * fragment whose arguments hold the goods_sn that onCreate reads.
     */
    fun instance(goodsSn: String): CourseDirectoryFragment {
        val fragment = CourseDirectoryFragment()
        val bundle = Bundle()
        bundle.putString("goods_sn", goodsSn)
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both non-null assertions throw if the fragment was created without the goods_sn
        // argument.
        goodSn = arguments!!.getString("goods_sn")!!
        // Registration lasts from onCreate to onDestroy. A jump event can therefore arrive before
        // any data has loaded; the list is then empty and only the toast is shown.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        directoryPresenter =
            CourseDirectoryPresenter()
        directoryPresenter.init(this@CourseDirectoryFragment)

        ll_support.setOnClickListener { Utils.goSupportActivity(activity as Activity) }
        tv_arrow.setTextColor(Color.parseColor(Utils.getThemeColor(context)))//修改图标颜色为主题色
        // Each tap flips between asc and desc and swaps the label, icon and arrow to match.
        // Resetting page to 1 makes success rebuild the recycler and replace the list instead of
        // appending to it.
        ll_sort.setOnClickListener {//排序
            if (sort == "asc") {
                sort = "desc"
                tv_sort.text = context.getString(R.string.desc)
                iv_sort.setImageResource(R.mipmap.icon_desc)
                tv_arrow.text = getString(R.string.icon_directory_arrow_up)
            } else {
                sort = "asc"
                tv_sort.text = context.getString(R.string.asc)
                iv_sort.setImageResource(R.mipmap.icon_asc)
                tv_arrow.text = getString(R.string.icon_directory_arrow_down)
            }
            page = 1
            dialog.show()
            directoryPresenter.load(goodSn, sort, page, limit)
        }
        directoryPresenter.load(goodSn, sort, page, limit)
    }

    override fun loadData() {
    }

    /**
     * Each call creates a fresh adapter. With haveSecond 1 it is the expandable first-level
     * adapter, which gets course-click and child-click listeners; otherwise it is the flat
     * adapter, which gets item click. Both get load-more.
     */
    private fun initRecycler() {//first 加载一级目录布局  second  加载辅导布局
        recycler_view.layoutManager = LinearLayoutManager(context)
        if (haveSecond == 1) {
            adapter =
                CourseDirectoryAdapter(
                    R.layout.item_first_directory,
                    list
                )
            recycler_view.adapter = adapter
            adapter.setOnLoadMoreListener(this, recycler_view)
            adapter.setOnCourseClickListener(this)
            adapter.setOnItemChildClickListener(this)//只有一级目录才能展开折叠
        } else {
            recycler_view.setBackgroundColor(context.getColor(R.color.color_white))
            secondAdapter =
                SecondDirectoryAdapter(
                    R.layout.item_second_directory,
                    list
                )
            recycler_view.adapter = secondAdapter
            secondAdapter.setOnLoadMoreListener(this, recycler_view)
            secondAdapter.setOnItemClickListener(this)
        }
    }

    override fun success(data: DirectoryDataBean) {
        dialog.dismiss()
        haveSecond = data.is_have_lib
        // haveSecond is only known from the response, so the adapter is set up here on each
        // page-1 response, before the data calls below.
        if (page == 1) initRecycler()

        // Example: last_page 3 lets load-more request pages 2 and 3, then calls loadMoreEnd.
        totalPage = data.last_page
        if (page == 1) {
            tv_count.text = "共" + data.class_count + "节课"
            list.clear()
            list.addAll(data.data)
            when (haveSecond) {
                1 -> {
                    adapter.setNewData(list)
                    adapter.loadMoreComplete()
                    // With a single page, load-more is closed right away, so scrolling to the
                    // bottom sends no request.
                    if (totalPage == 1) adapter.loadMoreEnd()
                }
                else -> {
                    secondAdapter.setNewData(list)
                    secondAdapter.loadMoreComplete()
                    if (totalPage == 1) secondAdapter.loadMoreEnd()
                }
            }
        } else {
            // Later pages are appended to whichever adapter matches this response's haveSecond.
            // This assumes the value matches the page-1 response, because only that branch's
            // adapter was initialized.
            when (haveSecond) {
                1 -> {
                    adapter.addData(data.data)
                    adapter.loadMoreComplete()
                }
                else -> {
                    secondAdapter.addData(data.data)
                    secondAdapter.loadMoreComplete()
                }
            }
        }
        // The live row appears only when both is_have_live and its live_text are non-null. The
        // click listener reads is_show from the captured response: 1 opens the live lesson, and
        // anything else shows the purchase toast.
        if (data.is_have_live != null && data.is_have_live.live_text != null) {
            ll_live.visibility = View.VISIBLE
            tv_live.text = data.is_have_live.live_text
            ll_live.setOnClickListener {
                if (data.is_have_live.is_show != null && data.is_have_live.is_show == 1) {
                    Utils.goCourseDetailActivity(activity as Activity, data.is_have_live.goods_sn, goodSn, data.is_have_live.lib_type)
                } else {
                    ToastUtil.showShortToast(context, "购买系列课后才能观看")
                }
            }
        } else {
            ll_live.visibility = View.GONE
        }
    }

    override fun networkError() {
        dialog.dismiss()
        loadMoreFailed()
    }

    override fun error(msg: String) {
        dialog.dismiss()
        loadMoreFailed()
        ToastUtil.showShortToast(context, msg)
    }

    /**
     * Only load-more failures (page above 1) roll back the page and mark the load as failed. A
     * page-1 failure leaves the adapters untouched, since they may not exist yet.
     */
    private fun loadMoreFailed() {
        if (page > 1) {
            page--
            when (haveSecond) {
                1 -> adapter.loadMoreFail()
                else -> secondAdapter.loadMoreFail()
            }
        }
    }

    /**
     * Example: with page 2 and totalPage 3, page 3 is requested. With page 3, loadMoreEnd is
     * called instead.
     */
    override fun onLoadMoreRequested() {
        if (page < totalPage) {
            page++
            directoryPresenter.load(goodSn, sort, page, limit)
        } else {
            when (haveSecond) {
                1 -> adapter.loadMoreEnd()
                else -> secondAdapter.loadMoreEnd()
            }
        }
    }

    /**
     * Only the flat adapter sends this click. With no stored token the user goes to login. A row
     * with is_show 0 shows the purchase toast; any other value opens the lesson.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (PrefUtil.getToken(context).isEmpty()) {
            StartActivityUtil.start(activity as Activity, LoginActivity::class.java)
        } else {
            if (list[position].is_show != 0) {
                goActivity(list[position])
            } else {
                ToastUtil.showShortToast(context, "购买系列课后才能观看")
            }
        }
    }

    /**
     * Toggles isOpen between 0 and 1, where any nonzero value becomes 0. Only that row is redrawn.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view!!.id) {
            R.id.ll_item -> {//处理开闭二级目录
                if (list[position].isOpen == 0) {
                    list[position].isOpen = 1
                } else {
                    list[position].isOpen = 0
                }
                adapter!!.notifyItemChanged(position)
            }
        }
    }

    /**
     * parentsPosition indexes the first-level list and childPosition indexes that row's
     * goods_list. Login and is_show are checked the same way as in onItemClick.
     */
    override fun onCourseClick(parentsPosition: Int, childPosition: Int) {
        if (PrefUtil.getToken(context).isEmpty()) {
            StartActivityUtil.start(activity as Activity, LoginActivity::class.java)
        } else {
            if (list[parentsPosition].goods_list[childPosition].is_show != 0) {
                goActivity(list[parentsPosition].goods_list[childPosition])
            } else {
                ToastUtil.showShortToast(context, "购买系列课后才能观看")
            }
        }
    }

    /**
     * Lesson types 5 and 6 are opened by bean.id; every other type by bean.goods_sn. Both routes
     * also pass the series goodSn and the lib_type.
     */
    private fun goActivity(bean: CourseDirectoryBean) {//跳转课程详情，类型5、6按id跳转
        if (bean.lib_type == 5 || bean.lib_type == 6) {
            Utils.goCourseDetailActivity(activity as Activity, bean.id, goodSn, bean.lib_type)
        } else {
            Utils.goCourseDetailActivity(activity as Activity, bean.goods_sn, goodSn, bean.lib_type)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: JumpDirectoryBean) {
        // Only position -1 does anything. In the two-level layout, the scan opens the first child
        // of the first parent that has one. Example: list[0].goods_list is empty and
        // list[1].goods_list has 2 entries, so list[1].goods_list[0] is opened. If no parent has a
        // child, the toast is shown.
        if (event.position == -1) {//跳转第一节
            if (haveSecond == 1) {
                if (list.size > 0) {
                    for (i in 0 until list.size) {
                        if (list[i].goods_list.size > 0) {
                            goActivity(list[i].goods_list[0])
                            return
                        }
                    }
                    ToastUtil.showShortToast(context, "该系列课暂无课程播放")
                } else {
                    ToastUtil.showShortToast(context, "该系列课暂无课程播放")
                }
            } else {
                if (list.size > 0) {
                    goActivity(list[0])
                } else {
                    ToastUtil.showShortToast(context, "该系列课暂无课程播放")
                }
            }
        }
    }
}
