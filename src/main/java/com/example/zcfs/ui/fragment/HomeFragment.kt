/*
 * Builds the home screen. A HomePresenter fills rows of HomeListBean shown through HomeAdapter,
 * and a HomeLivePresenter fills liveList, which drives a banner that opens a bottom sheet of live
 * items. initView creates both presenters, and loadData, onRefresh and the login event all
 * dereference them with !!, so initView must run before any of them. Pull-to-refresh reloads both
 * presenters, and each result callback stops the refresh spinner. The fragment stays registered on
 * the EventBus from onCreate to onDestroy, so a LoginStateBean event reloads the home data.
 */
package com.example.zcfs.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.example.zcfs.R
import com.example.zcfs.base.BaseFragment
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.entity.HomeBean
import com.example.zcfs.model.entity.HomeListBean
import com.example.zcfs.model.entity.LoginStateBean
import com.example.zcfs.presenter.HomeLivePresenter
import com.example.zcfs.presenter.HomePresenter
import com.example.zcfs.ui.activity.CateCourseActivity
import com.example.zcfs.ui.activity.EBookDetailActivity
import com.example.zcfs.ui.activity.InformationDetailActivity
import com.example.zcfs.ui.activity.MainActivity
import com.example.zcfs.ui.activity.PackageListActivity
import com.example.zcfs.ui.activity.SearchCourseActivity
import com.example.zcfs.ui.adapter.HomeAdapter
import com.example.zcfs.ui.contract.HomeContract
import com.example.zcfs.ui.contract.HomeLiveContract
import com.example.zcfs.util.Constants
import com.example.zcfs.util.LinkToJump
import com.example.zcfs.util.PrefUtil
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils

import kotlinx.android.synthetic.main.fragment_home.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Describe: 首页<br/>
 */
class HomeFragment : BaseFragment(), HomeContract.View,
    SwipeRefreshLayout.OnRefreshListener, HomeAdapter.OnItemClickListener, HomeLiveContract.View {

    /**
     * Set in initView and null until then, so every use depends on initView having run first.
     */
    private var presenter: HomePresenter? = null
    private var livePresenter: HomeLivePresenter? = null
    /**
     * HomeAdapter is given this list, and success clears and refills it in place.
     */
    private var list: MutableList<HomeListBean> = mutableListOf()
    private var adapter: HomeAdapter? = null
    /**
     * Bound to the thread that constructs the fragment; it is used only to delay showing the
     * support entry.
     */
    private val handler = Handler()
    /**
     * Holds the last non-empty live result. An empty result hides the banner but leaves the old
     * items here.
     */
    private val liveList: ArrayList<ClassDetailBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy, so the subscription covers the whole fragment
        // lifetime rather than only the view's.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun loadData() {
        presenter!!.load()
    }

    override fun initView() {
        presenter = HomePresenter()
        presenter!!.init(this)
        livePresenter = HomeLivePresenter()
        livePresenter!!.init(this)
        // Live data loads here right away, while home data waits for loadData.
        livePresenter!!.load()

        // Stays hidden until one second after home data loads successfully.
        view!!.ll_support.visibility = View.GONE

        view!!.refresh_layout.setOnRefreshListener(this)

        view!!.recycler_view.layoutManager = LinearLayoutManager(context)
        adapter = HomeAdapter(list)
        view!!.recycler_view.adapter = adapter
        adapter!!.setOnItemClickListener(this)

        view!!.tv_top_title.text = getString(R.string.app_name)
        // The top bar shows once the content scrolls past 150 pixels: a scrollY of 151 shows it
        // and 150 hides it.
        view!!.scroll_view.setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
            if (scrollY > 150) {
                view!!.rl_top.visibility = View.VISIBLE
            } else {
                view!!.rl_top.visibility = View.GONE
            }
        }

        Utils.setThemeColor(context, view!!.rl_live)

        view!!.iv_close.setOnClickListener {
            view!!.rl_live.visibility = View.GONE
        }

        // Hands over the current liveList, which the dialog copies through its arguments.
        view!!.rl_live.setOnClickListener {
            val homeLiveDialogFragment = HomeLiveDialogFragment()
            homeLiveDialogFragment.instance(liveList)
                .show(childFragmentManager, "直播预告")
        }

        view!!.ll_support.setOnClickListener {
            Utils.goSupportActivity(activity)
        }
    }

    /**
     * Routes a tap by type. Type 1 opens search, 2, 3 and 6 go through LinkToJump with itemId, and
     * 4 and 5 open course detail tagged "home_click". Types 7 and 12 pass itemId as the string
     * "id" to information or e-book detail, and any other type does nothing.
     */
    override fun onItemClick(type: Int, itemId: Any) {
        when (type) {
            1 -> StartActivityUtil.start(
                activity,
                SearchCourseActivity::class.java
            )
            2, 3, 6 -> LinkToJump.toJump(0, itemId, activity!!)
            4, 5 -> Utils.goCourseDetailActivity(
                activity,
                itemId,
                "home_click"
            )
            7 -> {
                val bundle = Bundle()
                bundle.putString("id", itemId.toString())
                StartActivityUtil.start(activity, InformationDetailActivity::class.java, bundle)
            }
            12 -> {
                val bundle = Bundle()
                bundle.putString("id", itemId.toString())
                StartActivityUtil.start(activity, EBookDetailActivity::class.java, bundle)
            }
        }
    }

    /**
     * Type 7 opens MainActivity with "type" set to 3, and types other than 4, 5 and 7 are ignored.
     */
    override fun onMoreClick(type: Int) {
        when (type) {
            4 -> StartActivityUtil.start(
                activity,
                CateCourseActivity::class.java
            )
            5 -> StartActivityUtil.start(
                activity,
                PackageListActivity::class.java
            )
            7 -> {
                val bundle = Bundle()
                bundle.putInt("type", 3)
                StartActivityUtil.start(activity, MainActivity::class.java, bundle)
            }
        }
    }

    override fun onRefresh() {
        presenter!!.load()
        livePresenter!!.load()
    }

    /**
     * Replaces the rows instead of appending them: 3 old rows followed by 5 new ones leaves 5.
     */
    override fun success(homeBean: HomeBean) {
        dialog.dismiss()
        list.clear()
        list.addAll(homeBean.list)
        adapter!!.setNewData(list)
        // Only the first success changes FIRST_LOAD from 0 to 1; later loads leave it as it is.
        if (Constants.FIRST_LOAD == 0) {
            Constants.FIRST_LOAD = 1
        }
        view!!.refresh_layout.isRefreshing = false
        EventBus.getDefault().post("100")
        // The safe calls allow for the view being destroyed during the one-second delay.
        handler.postDelayed({
            view?.ll_support?.visibility = View.VISIBLE
        }, 1000)
        // The promotion dialog opens only when is_canbe_rebater is 1 and the stored first-notice
        // flag is still 0; nothing here changes that flag.
        if (homeBean.is_canbe_rebater == 1) {
            if (PrefUtil.getHomePromoteFirstNotice(context) == 0) {
                //首次弹窗
                HomeRecruitFragment().show(childFragmentManager, "分销弹窗")
            }
        }
    }

    /**
     * This overload receives live items from HomeLivePresenter and is told apart from the HomeBean
     * overload by its parameter type. The banner shows the first item's name and the item count,
     * so 3 items give "直播预告(3)".
     */
    override fun success(data: List<ClassDetailBean>) {
        if (data.isNotEmpty()) {
            liveList.clear()
            liveList.addAll(data)
            view!!.rl_live.visibility = View.VISIBLE
            view!!.tv_live_title.text = liveList[0].goods_name
            view!!.tv_live_num.text = "直播预告(${liveList.size})"
        } else {
            view!!.rl_live.visibility = View.GONE
        }
    }

    override fun networkError() {
        view!!.refresh_layout.isRefreshing = false
    }

    /**
     * Posts "100" just as success does, so subscribers get it after either outcome; networkError
     * and showFailed do not post it.
     */
    override fun error(msg: String) {
        view!!.refresh_layout.isRefreshing = false
        ToastUtil.showShortToast(context, msg)
        EventBus.getDefault().post("100")
    }

    override fun showFailed(msg: String) {
        view!!.refresh_layout.isRefreshing = false
        ToastUtil.showShortToast(context, msg)
    }

    /**
     * Runs on the main thread and reloads only the home data, not the live list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginStateBean) {
        presenter!!.load()
    }
}
