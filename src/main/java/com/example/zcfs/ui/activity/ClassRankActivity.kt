/*
 * Shows one category's courses as a paged list, with a sort dropdown and pull-to-refresh. load()
 * always starts again at page 1 with the current sortString. onLoadMoreRequested asks for the next
 * page while page is below totalPage. ClassRankPresenter returns results through success, which
 * replaces the list on page 1 and appends on later pages. networkError and error step page back,
 * so a failed page is asked for again on the next load-more.
 */
package com.example.zcfs.ui.activity

import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.entity.CourseRankBean
import com.example.zcfs.presenter.ClassRankPresenter
import com.example.zcfs.ui.adapter.CourseRankAdapter
import com.example.zcfs.ui.adapter.TeacherClassAdapter
import com.example.zcfs.ui.contract.ClassRankContract
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.widget.LoadingView
import kotlinx.android.synthetic.main.activity_class_rank.*

class ClassRankActivity : BaseActivity(), ClassRankContract.View, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    // Category id read from the "cate_id" extra; it is 0 when the extra is missing.
    private var cateId = 0
    // Sort key sent to the presenter. "complex" matches the first dropdown option, which starts
    // checked.
    private var sortString = "complex"
    // Page being requested, counted from 1; load() resets it to 1.
    private var page = 1
    private var limit = 10
    // Page count from the last non-empty success; onLoadMoreRequested compares page against it.
    private var totalPage = 1

    private lateinit var adapter: TeacherClassAdapter
    private lateinit var titleAdapter: CourseRankAdapter
    private lateinit var presenter: ClassRankPresenter
    private lateinit var loadView: LoadingView

    // Backing data for the course adapter; onItemClick looks up tapped positions here.
    private val list: MutableList<ClassDetailBean> = ArrayList()
    private val titleList: MutableList<CourseRankBean> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_class_rank
    }

    override fun initView() {
        setToolBarTitle(R.string.class_list)

        cateId = intent.getIntExtra("cate_id", 0)

        recycler_view.layoutManager = LinearLayoutManager(context)
        adapter = TeacherClassAdapter(R.layout.item_teacher_class, list)
        recycler_view.adapter = adapter
        adapter.setOnItemClickListener(this)
        adapter.setOnLoadMoreListener(this, recycler_view)

        loadView = LoadingView(context)
        // Empty view shown when page 1 comes back empty; its action goes to home fragment index 0.
        loadView.noData(R.mipmap.icon_no_class, R.string.no_class, R.string.no_class_tips, -1)
        loadView.setListener { Utils.goHomeFragment(this,0) }

        refresh_layout.setOnRefreshListener(this)


        // Opens the dropdown and tints the sort header in the theme colour; windowClose undoes
        // every change made here.
        ll_sort.setOnClickListener {
            ll_sort_window.visibility = View.VISIBLE
            view_bg.visibility = View.VISIBLE

            tv_arrow.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
            tv_sort.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
            tv_arrow.text = getString(R.string.icon_sort_arrow_up)
        }

        // Tapping the dimmed background or tv_bg closes the dropdown and keeps the current sort.
        view_bg.setOnClickListener { windowClose() }
        tv_bg.setOnClickListener { windowClose() }

        // Each option pairs a display title with the key that becomes sortString. Index 0 is
        // checked so the list matches the default "complex".
        titleList.add(CourseRankBean(getString(R.string.default_sort), "complex"))
        titleList.add(CourseRankBean(getString(R.string.popular_sort), "popularity"))
        titleList.add(CourseRankBean(getString(R.string.price_up_sort), "lowest"))
        titleList.add(CourseRankBean(getString(R.string.price_down_sort), "highest"))
        recycler_rank.layoutManager = LinearLayoutManager(context)
        titleList[0].isCheck = 1
        titleAdapter = CourseRankAdapter(R.layout.item_course_rank, titleList)
        recycler_rank.adapter = titleAdapter
        titleAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            // Checks only the tapped option, shows its title, stores its key, closes the dropdown
            // and reloads from page 1.
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                tv_sort.text = titleList[i].title
                sortString = titleList[i].sortString
                for (j in 0 until titleList.size) {
                    if (j == i) {
                        titleList[j].isCheck = 1
                    } else {
                        titleList[j].isCheck = 0
                    }
                }
                titleAdapter.notifyDataSetChanged()
                windowClose()
                load()
            }

        })

        ll_search.setOnClickListener {
            StartActivityUtil.start(this,SearchCourseActivity::class.java)
        }

        presenter = ClassRankPresenter()
        presenter.init(this)

        load()
    }

    private fun windowClose() {
        ll_sort_window.visibility = View.GONE
        view_bg.visibility = View.GONE

        tv_sort.setTextColor(getColor(R.color.color_black))
        tv_arrow.setTextColor(getColor(R.color.color_666))
        tv_arrow.text = getString(R.string.icon_sort_arrow_down)

    }

    // Used for the first load, for pull-to-refresh and after a sort change, so every one of these
    // drops the pages already loaded.
    private fun load() {
        dialog.show()

        page = 1
        presenter.load(cateId, sortString, page, limit)
    }

    override fun onRefresh() {
        load()
    }

    override fun success(data: List<ClassDetailBean>, total: Int) {
        // An empty page after the first only ends load-more. An empty first page clears the list
        // and shows loadView.
        if (data.isEmpty()) {
            if (page > 1) {
                adapter.loadMoreEnd()
                return
            }
            list.clear()
            adapter.notifyDataSetChanged()
            adapter.setEmptyView(loadView)
            dialog.dismiss()
            refresh_layout.isRefreshing = false
            return
        }

        // total is used as a page count. Example: total 3 means load-more asks for pages 2 and 3,
        // then calls loadMoreEnd.
        totalPage = total

        // Page 1 replaces everything. When there is only one page, load-more is ended at once so
        // the footer never asks for page 2.
        if (page == 1) {
            list.clear()
            list.addAll(data)
            adapter.setNewData(list)
            adapter.loadMoreComplete()
            if (totalPage == 1) {
                adapter.loadMoreEnd()
            }
        } else {
            adapter.addData(data)
            adapter.loadMoreComplete()
        }

        dialog.dismiss()
        refresh_layout.isRefreshing = false
    }

    // Example: loading page 3 fails, page goes back to 2, and the next load-more asks for page 3
    // again. Page 1 has nothing to roll back.
    override fun networkError() {
        dialog.dismiss()
        if (page > 1) {
            page--
            adapter.loadMoreFail()
        }

        refresh_layout.isRefreshing = false
    }

    override fun error(msg: String) {
        dialog.dismiss()
        if (page > 1) {
            page--
            adapter.loadMoreFail()
        }
        refresh_layout.isRefreshing = false

        ToastUtil.showShortToast(context, msg)
    }

    // page is raised before the request, and the error callbacks undo that on failure.
    override fun onLoadMoreRequested() {
        if (page < totalPage) {
            page++
            presenter.load(cateId, sortString, page, limit)
        } else {
            adapter.loadMoreEnd()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes list, which the adapter shows.
        Utils.goCourseDetailActivity(this, list[position])
    }

}
