/*
 * Shows a paged list of the courses for one goods number, fetched through PackageCoursePresenter,
 * which reports back through success, networkError or error. The goods number travels in the
 * fragment arguments set by instance and is read in onCreate. initView then wires the recycler
 * view, adapter and empty view and requests page 1. Load-more increments page before each request,
 * and the failure callbacks step it back so the same page is requested again. The adapter is built
 * on the same list object, so clearing the list and notifying the adapter resets what is shown.
 */
package com.example.zcfs.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zcfs.R
import com.example.zcfs.base.BaseFragment
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.entity.PackageCourseBean
import com.example.zcfs.presenter.PackageCoursePresenter
import com.example.zcfs.ui.adapter.TeacherClassAdapter
import com.example.zcfs.ui.contract.PackageCourseContract
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.widget.LoadingView

import kotlinx.android.synthetic.main.fragment_class.view.*

class PackageCourseFragment : BaseFragment(), PackageCourseContract.View,
    BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private lateinit var presenter: PackageCoursePresenter

    private lateinit var loadView: LoadingView
    private lateinit var adapter: TeacherClassAdapter
    // Read from the arguments in onCreate and null-asserted in load, so the fragment must carry
    // "goods_sn".
    private var goodSn: String? = ""

    // page is 1-based, and totalPage is only replaced by a non-empty response.
    private var page = 1
    private var limit = 10
    private var totalPage = 1

    private val list = mutableListOf<ClassDetailBean>()

    // Builds a separate fragment that carries the goods number; the fragment it is called on is
    // not changed.
    fun instance(goodsSn: String): PackageCourseFragment {
        val args = Bundle()
        args.putString("goods_sn", goodsSn)
        val fragment = PackageCourseFragment()
        fragment.arguments = args
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was created without arguments.
        goodSn = arguments!!.getString("goods_sn")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_class
    }

    override fun initView() {
        presenter = PackageCoursePresenter()
        presenter.init(this)

        view!!.recycler_view.layoutManager = LinearLayoutManager(context)
        adapter = TeacherClassAdapter(R.layout.item_teacher_class, list)
        view!!.recycler_view.adapter = adapter
        adapter.setOnItemClickListener(this)
        // Scrolling near the end of recycler_view calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, view!!.recycler_view)

        loadView = LoadingView(context)
        // The empty view is only prepared here; success attaches it when page 1 comes back empty.
        loadView.noData(R.mipmap.icon_no_class, R.string.no_class, R.string.no_class_tips, -1)

        load()
    }

    override fun loadData() {

    }

    private fun load() {
        presenter.load(goodSn!!, page, limit)
    }

    override fun onLoadMoreRequested() {
        // With totalPage 3, pages 2 and 3 are requested, and the request made while on page 3 ends
        // load-more.
        if (page < totalPage) {
            ++page
            load()
        } else adapter.loadMoreEnd()
    }

    override fun success(data: PackageCourseBean) {
        // The count uses data.total and is updated even when the page is empty.
        view!!.tv_count.text = "共${data.total}门课程"
        // An empty or null first page clears the list and shows the no-data view, and an empty later
        // page ends load-more; both return before totalPage is updated. This path dismisses the
        // dialog itself because it skips the dismiss at the end.
        if (data.data == null || data.data.size == 0) {
            if (page == 1) {
                list.clear()
                adapter.notifyDataSetChanged()
                adapter.setEmptyView(loadView)
            } else adapter.loadMoreEnd()
            dialog.dismiss()
            return
        }

        totalPage = data.last_page
        if (page == 1) {
            list.clear()
            list.addAll(data.data)
            adapter.setNewData(list)
            adapter.loadMoreComplete()
            // If all results fit on page 1, load-more is closed at once.
            if (totalPage == 1) adapter.loadMoreEnd()
        } else {
            adapter.addData(data.data)
            adapter.loadMoreComplete()
        }

        dialog.dismiss()
    }

    override fun networkError() {
        dialog.dismiss()
        // If page 2 fails, page drops back to 1 and the next load-more asks for page 2 again; a
        // failure on page 1 leaves page unchanged.
        if (page > 1) {
            --page
            adapter.loadMoreFail()
        }
    }

    override fun error(msg: String) {
        dialog.dismiss()
        if (page > 1) {
            --page
            adapter.loadMoreFail()
        }
        ToastUtil.showShortToast(context, msg)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // position indexes list directly, and list is the adapter's own data.
        Utils.goCourseDetailActivity(activity, list[position])
    }
}
