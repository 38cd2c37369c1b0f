/*
 * Shows a paged, pull-to-refresh list of teachers and opens a teacher's detail screen on tap.
 * initView wires the adapter and presenter and requests page 1. Refresh, load-more and the
 * presenter callbacks success, networkError and error then share the page, totalPage and list
 * fields. page is moved before a request is sent and stepped back when a later page fails, and
 * every callback dismisses the loading dialog and stops the refresh spinner.
 */
package com.example.zcfs.ui.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.TeacherBean
import com.example.zcfs.presenter.TeacherListPresenter
import com.example.zcfs.ui.adapter.TeacherAdapter
import com.example.zcfs.ui.contract.TeacherListContract
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.widget.LoadingView
import kotlinx.android.synthetic.main.activity_teacher_list.*

/**
 * 老师列表
 */
class TeacherListActivity : BaseActivity() , TeacherListContract.View
    , SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private var presenter: TeacherListPresenter? = null
    private var adapter: TeacherAdapter? = null
    // The same list object is given to the adapter and to setNewData; page 1 clears and refills it
    // in place, and onItemClick indexes into it.
    private val list = mutableListOf<TeacherBean>()
    private var page = 1
    private var limit = 10
    // Set from the total passed to success and compared with page, so total is treated as a page
    // count, not an item count.
    private var totalPage = 1
    // Shown as the empty view only when the first page comes back empty.
    private var loadView: LoadingView? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_teacher_list
    }

    override fun initView() {
        setToolBarTitle("老师")
        refresh_layout.setOnRefreshListener(this)
        recycler_view.layoutManager = LinearLayoutManager(context)
        adapter = TeacherAdapter(R.layout.item_teacher_list, list)
        recycler_view.adapter = adapter
        adapter!!.setOnItemClickListener(this)
        adapter!!.setOnLoadMoreListener(this,recycler_view)
        loadView = LoadingView(context)
        loadView!!.noData(R.mipmap.icon_no_class,R.string.no_class, R.string.no_class_tips, -1)
        presenter = TeacherListPresenter()
        presenter!!.init(this)
        // The blocking dialog is shown only for this first load; refreshes rely on the swipe
        // spinner.
        dialog.show()
        presenter!!.load(page, limit)
    }

    override fun onRefresh() {
        // Resetting to 1 makes success replace the list instead of appending to it.
        page = 1
        presenter!!.load(page, limit)
    }

    override fun onLoadMoreRequested() {
        // Example: with totalPage 3, requests made at page 1 and page 2 load pages 2 and 3; at
        // page 3 load-more is ended instead.
        if(page < totalPage){
            ++ page
            presenter!!.load(page, limit)
        }else{
            adapter!!.loadMoreEnd()
        }
    }

    override fun success(data: List<TeacherBean>, total: Int) {
        // An empty first page clears the list and an empty later page ends load-more; either way
        // totalPage is left unchanged.
        if(data.isEmpty()){
            if(page > 1){
                adapter!!.loadMoreEnd()
                dialog.dismiss()
                refresh_layout.isRefreshing = false
                return
            }
            list.clear()
            adapter!!.notifyDataSetChanged()
            adapter!!.setEmptyView(loadView)
            dialog.dismiss()
            refresh_layout.isRefreshing = false
            return
        }
        totalPage = total
        if(page == 1){
            list.clear()
            list.addAll(data)
            adapter!!.setNewData(list)
            adapter!!.loadMoreComplete()
            // With a single page, load-more is switched off right after the first fill.
            if(totalPage == 1){
                adapter!!.loadMoreEnd()
            }
        }else{
            adapter!!.addData(data)
            adapter!!.loadMoreComplete()
        }
        dialog.dismiss()
        refresh_layout.isRefreshing = false
    }

    override fun networkError() {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
        if(page > 1){
            // Stepping back lets the next load-more retry the same page; for example, a failed
            // request for page 3 returns page to 2. A failed page 1 leaves page at 1.
            page--
            adapter!!.loadMoreFail()
        }
    }

    // msg is not shown; only the loading state is reset and a failed load-more page rolled back.
    override fun error(msg: String) {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
        if(page > 1){
            page--
            adapter!!.loadMoreFail()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val bundle = Bundle()
        // Passes the tapped teacher's id under the key "id" to TeacherDetailActivity.
        bundle.putInt("id",list[position].id)
        StartActivityUtil.start(this@TeacherListActivity,TeacherDetailActivity::class.java,bundle)
    }
}
