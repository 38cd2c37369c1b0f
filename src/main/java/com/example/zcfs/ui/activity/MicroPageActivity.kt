/*
 * Shows a list page chosen by the "link" intent extra, loading it through MicroPagePresenter on
 * start and again on pull-to-refresh. Both paths load the same link. On success the whole list is
 * replaced, and every outcome stops the refresh spinner. Item clicks and "more" clicks are sent to
 * other screens by numeric type, and types not listed are ignored.
 */
package com.example.zcfs.ui.activity

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.HomeBean
import com.example.zcfs.model.entity.HomeListBean
import com.example.zcfs.presenter.MicroPagePresenter
import com.example.zcfs.ui.adapter.HomeAdapter
import com.example.zcfs.ui.contract.MicroPageContract
import com.example.zcfs.util.LinkToJump
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils

import kotlinx.android.synthetic.main.activity_micro_page.*

class MicroPageActivity : BaseActivity(), MicroPageContract.View, SwipeRefreshLayout.OnRefreshListener, HomeAdapter.OnItemClickListener {

    private lateinit var presenter: MicroPagePresenter
    // Read once in initView; load and onRefresh both require it to be non-null.
    private var link: String? = null

    private lateinit var adapter: HomeAdapter
    // The same list instance is passed to the adapter and refilled in success.
    private var list = ArrayList<HomeListBean>()

    override fun getLayoutId(): Int = R.layout.activity_micro_page

    override fun initView() {
        link = intent.getStringExtra("link")
        refresh_layout.setOnRefreshListener(this)

        recycler_view.layoutManager = LinearLayoutManager(context)
        adapter = HomeAdapter(list)
        recycler_view.adapter = adapter
        adapter.setOnItemClickListener(this)

        presenter = MicroPagePresenter()
        presenter.init(this)
        // Presenter and adapter are created before this first load, since the callbacks use both.
        load()
    }

    private fun load() {
        dialog.show()
        presenter.load(link!!)
    }

    override fun success(homeBean: HomeBean) {
        dialog.dismiss()
        // Clearing before addAll replaces the page rather than appending to it, so a refresh never
        // duplicates items.
        list.clear()
        list.addAll(homeBean.list)
        adapter.setNewData(list)
        refresh_layout.isRefreshing = false
    }

    override fun networkError() {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
    }

    override fun error(msg: String) {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
        ToastUtil.showShortToast(context, msg)
    }

    override fun onRefresh() {
        // Refresh skips the dialog because the swipe spinner already shows progress.
        presenter.load(link!!)
    }

    override fun onItemClick(type: Int, itemId: Any) {
        // Only type 7 puts anything into this bundle.
        val bundle = Bundle()
        when (type) {
            // For types 2 and 3, itemId goes to LinkToJump with a leading 0, while 4 and 5 open
            // course detail tagged "home_click".
            2, 3 -> {
                LinkToJump.toJump(0, itemId,this)
            }
            4, 5 -> {
                Utils.goCourseDetailActivity(this, itemId, "home_click")
            }
            7 -> {
                bundle.putString("id", itemId.toString())
                StartActivityUtil.start(this, InformationDetailActivity::class.java, bundle)
            }
            1 -> {
                StartActivityUtil.start(this, SearchCourseActivity::class.java)
            }

        }
    }

    override fun onMoreClick(type: Int) {
        // Type 4 opens the category course list and type 5 opens the package list.
        when (type) {
            4 -> {
                StartActivityUtil.start(this, CateCourseActivity::class.java)
            }
            5 -> {
                StartActivityUtil.start(this, PackageListActivity::class.java)
            }
            // MainActivity reads "type" in onNewIntent to select tab index 3, the information tab.
            7 -> {
                val bundle = Bundle()
                bundle.putInt("type", 3)
                StartActivityUtil.start(this, MainActivity::class.java,bundle)
            }
        }
    }
}
