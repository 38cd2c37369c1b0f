/*
 * Shows the user's study records as a paged, pull-to-refresh list, filtered by a course category
 * picked in a dialog. initView wires the adapter, listeners and presenter, then calls load(). The
 * presenter answers through success, networkError or error. The fields page, totalPage,
 * checkPosition and the four group flags are shared by these callbacks: onRefresh resets page and
 * the flags, onLoadMoreRequested advances page, and failures step page back. success also marks
 * the first record of each date group so the adapter can show a heading there.
 */
package com.example.zcfs.ui.activity

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zcfs.R
import com.example.zcfs.base.ImmersionBaseActivity
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.entity.StudyRecordBean
import com.example.zcfs.presenter.StudyRecordPresenter
import com.example.zcfs.ui.adapter.StudyRecordAdapter
import com.example.zcfs.ui.contract.StudyRecordContract
import com.example.zcfs.ui.fragment.CourseTypeFragment
import com.example.zcfs.util.PrefUtil
import com.example.zcfs.util.TimeUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.util.glide.GlideUtil
import com.example.zcfs.widget.LoadingView
import kotlinx.android.synthetic.main.activity_study_record.*

/**
 * 学习记录
 */
class StudyRecordActivity
    :ImmersionBaseActivity(),StudyRecordContract.View,BaseQuickAdapter.RequestLoadMoreListener
,SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.OnItemClickListener
,BaseQuickAdapter.OnItemChildClickListener{


    override fun getLayoutId(): Int {
        return R.layout.activity_study_record
    }

    // 1-based page number sent to the presenter; a failed load-more decrements it, so the next
    // request asks for the same page again.
    private var page = 1
    private var limit = 10
    private lateinit var presenter:StudyRecordPresenter
    private lateinit var adapter:StudyRecordAdapter
    private lateinit var loadView:LoadingView
    private val list = mutableListOf<ClassDetailBean>()
    // Index of the chosen category; it preselects the entry in the dialog and is sent to the
    // presenter as the filter.
    private var checkPosition = 0
    // Each flag is 0 until its date group (today, yesterday, the day before, other) has had a
    // heading assigned. The flags survive across pages, so a group that continues onto the next
    // page gets no second heading; only onRefresh clears them.
    private var todayIndex = 0
    private var yesterdayIndex = 0
    private var beforeYesterdayIndex = 0
    private var otherIndex = 0
    // Taken from last_page of the latest response; onLoadMoreRequested compares page against it.
    private var totalPage = 1


    override fun initView() {
        getToolbarTitle().text = getString(R.string.study_record)
        //分类弹框
        ll_screen.setOnClickListener {
            // Picking a category stores its position, updates the label and reloads from page 1
            // with the new filter.
            val frag = CourseTypeFragment().instance(checkPosition)
            frag.show(supportFragmentManager,"课程分类")
            frag.setOnTypeClickListener(object: CourseTypeFragment.OnTypeClickListener{
                override fun onTypeClick(position: Int,type: String) {
                    checkPosition = position
                    tv_kind.text = type
                    onRefresh()
                }
            })
        }

        GlideUtil.loadHead(context, PrefUtil.getUserHead(context),iv_head)
        tv_name.text = PrefUtil.getUserName(context)
        recycler_view.layoutManager = LinearLayoutManager(context)
        adapter = StudyRecordAdapter(R.layout.item_study_record,list)
        recycler_view.adapter = adapter
        adapter.setOnLoadMoreListener(this,recycler_view)
        adapter.onItemClickListener = this
        adapter.onItemChildClickListener = this
        loadView = LoadingView(context)
        // Used as the empty view only when the first page comes back with no data.
        loadView.noData(R.mipmap.icon_no_record,R.string.no_record,R.string.no_record_tips,-1)
        refresh_layout.setOnRefreshListener(this)

       ll_support.setOnClickListener {
           Utils.goSupportActivity(this)
       }
        presenter = StudyRecordPresenter()
        // The presenter must be initialised here, before load() uses it.
        presenter.init(this)
        load()
    }

    private fun load(){
        // Only load() shows the dialog; load-more calls the presenter directly, while every
        // callback dismisses the dialog either way.
        dialog.show()
        presenter.load(page,limit,checkPosition)
    }

    override fun onRefresh() {
        page = 1
        todayIndex = 0
        yesterdayIndex = 0
        beforeYesterdayIndex = 0
        otherIndex = 0
        load()
    }

    override fun success(bean: StudyRecordBean) {
        // The summary counters are refreshed only from a first-page response.
        if (page == 1){
            tv_all_num.text = bean.cumulative.toString()
            tv_today_num.text = bean.today.toString()
            tv_study_day.text = bean.continuous.toString()
        }
        // An empty first page clears the shown rows and shows loadView instead; an empty later
        // page ends load-more.
        if (bean.list.data.isEmpty()){
            if (page > 1){
                adapter.loadMoreEnd()
                dialog.dismiss()
                refresh_layout.isRefreshing = false
                return
            }
            list.clear()
            adapter.notifyDataSetChanged()
            adapter.setEmptyView(loadView)
            dialog.dismiss()
            refresh_layout.isRefreshing = false
            return
        }
        val temp = bean.list.data
        // 每个日期分组的第一条记录显示分组标题
        temp.forEachIndexed{index, classDetailBean ->
            val ti = TimeUtil.handleDate(classDetailBean.update_time * 1000)
            if (ti == 1 && todayIndex == 0){
                temp[index].showText = 1
                todayIndex = 1
            }
            if (ti == 2 && yesterdayIndex == 0){
                temp[index].showText = 2
                yesterdayIndex = 1
            }
            if (ti == 3 && beforeYesterdayIndex == 0){
                temp[index].showText = 3
                beforeYesterdayIndex = 1
            }
            if (ti == 4 && otherIndex == 0){
                temp[index].showText = 4
                otherIndex = 1
            }
        }
        totalPage = bean.list.last_page
        // A first page replaces the rows; later pages are appended.
        if (page == 1){
            list.clear()
            list.addAll(temp)
            adapter.setNewData(list)
            adapter.loadMoreComplete()
            // With a single page, load-more is closed at once instead of waiting for a request.
            if (totalPage == 1){
                adapter.loadMoreEnd()
            }
        }
        else{
            adapter.addData(temp)
            adapter.loadMoreComplete()
        }
        dialog.dismiss()
        refresh_layout.isRefreshing = false
    }

    // Stops the spinners and any pending load-more; no message is shown.
    override fun networkError() {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
        // Undoes the increment from onLoadMoreRequested; loadMoreFail lets the user retry.
        if (page > 1){
            page--
            adapter.loadMoreFail()
        }
    }

    override fun error(msg: String) {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
        if (page > 1){
            page--
            adapter.loadMoreFail()
        }
        ToastUtil.showShortToast(context,msg)
    }

    // Called by the adapter near the list end; it requests the next page only while pages remain.
    override fun onLoadMoreRequested() {
        if (page < totalPage){
            page++
            presenter.load(page,limit,checkPosition)
        }else{
            adapter.loadMoreEnd()
        }
    }

    // The whole record is passed to the course detail screen.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        //跳转课程详情
        Utils.goCourseDetailActivity(this,list[position])
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // goods_type 3 with course_mode 2 passes the whole record, as an item click does. Any
        // other record is routed by its lib_type.
        if (list[position].goods_type == 3 && list[position].course_mode == 2){
            //专辑
            Utils.goCourseDetailActivity(this,list[position])
        }
        else {
            // For lib types 5 and 6, lib.details_id is passed as the first id; other types pass
            // lib.goods_sn. Both branches also pass the record's goods_sn and the lib_type.
            if (list[position].lib.lib_type == 6 || list[position].lib.lib_type == 5){
                //专辑点播
                Utils.goCourseDetailActivity(this,list[position].lib.details_id,list[position].goods_sn,list[position].lib.lib_type)
            }
            else{
                //普通点播、直播
              Utils.goCourseDetailActivity(this,list[position].lib.goods_sn,list[position].goods_sn,list[position].lib.lib_type)
            }
        }
    }
}
