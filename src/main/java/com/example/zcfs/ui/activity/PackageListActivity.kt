/*
 * Shows a paged list of ClassDetailBean items loaded through PackageListPresenter, with
 * pull-to-refresh, load-more and a no-data view. load() always restarts at page 1, while
 * onLoadMoreRequested advances page before asking the presenter for the next page. The presenter
 * answers through success, networkError or error, and each of them closes the loading dialog and
 * the refresh spinner. The same list is given to the adapter and used by onItemClick to pick the
 * tapped item.
 */
package com.example.zcfs.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.presenter.PackageListPresenter
import com.example.zcfs.ui.adapter.TeacherClassAdapter
import com.example.zcfs.ui.contract.PackageListContract
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.widget.LoadingView
import com.example.zcfs.widget.MyRefreshLayout

class PackageListActivity :BaseActivity(),PackageListContract.View,BaseQuickAdapter.RequestLoadMoreListener,SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.OnItemClickListener{

    private var page = 1
    private var limit=10
    /**
     * Compared with page, so the total passed to success is used as a page count rather than an
     * item count.
     */
    private var totalPage = 1
    private lateinit var adapter: TeacherClassAdapter
    private lateinit var presenter: PackageListPresenter
    /**
     * Handed to the adapter by setNewData on a first page, and indexed by adapter position in
     * onItemClick.
     */
    private var list = ArrayList<ClassDetailBean>()
    private lateinit var loadView:LoadingView

    override fun getLayoutId(): Int {
        return R.layout.activity_package_list
    }

    override fun initView() {
        setToolBarTitle(R.string.package_list)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(context)
        adapter = TeacherClassAdapter(R.layout.item_package_list, list)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter.onItemClickListener=this
        adapter.setOnLoadMoreListener(this, findViewById(R.id.recycler_view))

        //setEmptyView
        loadView = LoadingView(context)
        // Built once here, but attached as the adapter's empty view only when a first page comes
        // back empty.
        loadView.noData(R.mipmap.icon_no_class,R.string.no_package,
            R.string.no_class_tips,-1)

        findViewById<MyRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(this)

        presenter = PackageListPresenter()
        presenter.init(this)

        load()

    }


    /**
     * Also used by pull-to-refresh, so a refresh throws away every later page and starts again
     * from page 1.
     */
    private fun load(){
        dialog.show()
        page = 1
        presenter.load(page, limit)
    }

    override fun onRefresh() {
        load()
    }

    override fun success(
        data: List<ClassDetailBean>,
        total: Int
    ) {
        // An empty first page clears the list and shows the no-data view;
        // totalPage keeps its old value.
        if (data.isEmpty() && page==1){
            list.clear()
            adapter.notifyDataSetChanged()
            adapter.setEmptyView(loadView)
            dialog.dismiss()
            findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
            return
        }
        totalPage = total

        // A first page replaces the whole list. If totalPage is 1, loadMoreEnd stops the footer
        // from asking for more at once.
        if (page==1){
            list.clear()
            list.addAll(data)
            adapter.setNewData(list)
            adapter.loadMoreComplete()
            if (totalPage==1){
                adapter.loadMoreEnd()
            }
        }else{
            adapter.addData(data)
            adapter.loadMoreComplete()
        }
        dialog.dismiss()
        findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
    }

    override fun networkError() {
        // Undoing the increment from onLoadMoreRequested lets the next load-more ask for the same
        // page again. For example, a failed page 2 sets page back to 1, and the retry requests 2.
        // A failed first page only ends the spinners.
        if (page > 1) { page--; adapter.loadMoreFail() }
        dialog.dismiss()
        findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
    }

    override fun error(msg: String) {
        if (page > 1) { page--; adapter.loadMoreFail() }
        dialog.dismiss()
        findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
        // Same handling as networkError, plus the server message shown as a toast.
        ToastUtil.showShortToast(context, msg)
    }

    override fun onLoadMoreRequested() {
        // With totalPage 3, requests go to pages 2 and 3. On the next call page equals totalPage,
        // so the footer is ended instead.
        if (this.page < totalPage) {
            this.page++
            presenter.load(this.page, limit)
        } else {
            adapter.loadMoreEnd()
        }
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        Utils.goCourseDetailActivity(this,list[position])
    }
}
