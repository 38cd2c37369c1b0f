/*
 * Lists the courses of one teacher, whose id is read from the fragment arguments, as a paged list
 * with load-more but no pull-to-refresh. initView creates the presenter and adapter, and loadData
 * requests the current page. The presenter reports back through success, networkError or error.
 * page and totalPage are kept in step the same way as in the study-record screen: raised before a
 * load-more request and lowered again if it fails.
 */
package com.example.zcfs.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zcfs.R
import com.example.zcfs.base.BaseFragment
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.presenter.TeacherClassPresenter
import com.example.zcfs.ui.adapter.TeacherClassAdapter
import com.example.zcfs.ui.contract.TeacherClassContract
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.widget.LoadingView

import kotlinx.android.synthetic.main.fragment_teacher_class.view.*

class TeacherClassFragment : BaseFragment(), TeacherClassContract.View, BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener {
    private var presenter: TeacherClassPresenter? = null
    private var adapter: TeacherClassAdapter? = null
    private var loadView: LoadingView? = null
    private var page = 1
    private var limit = 10
    private var totalPage = 1
    private var teacherId = 0
    private val list: MutableList<ClassDetailBean> = ArrayList()
    // Builds a new fragment rather than configuring this one, storing the teacher id under "id";
    // onCreate reads that key back.
    fun instance(id: Int): TeacherClassFragment {
        val fragment = TeacherClassFragment()
        val bundle = Bundle()
        bundle.putInt("id", id)
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was created without instance(), because arguments is then null.
        teacherId = arguments!!.getInt("id")
    }

    override fun loadData() {
        dialog.show()
        // The presenter must already exist, so initView has to run first; page is not reset here.
        presenter!!.load(teacherId, page, limit)
    }

    override fun initView() {
        presenter = TeacherClassPresenter()
        presenter!!.init(this)
        view!!.recycler_view.layoutManager = LinearLayoutManager(context)
        adapter = TeacherClassAdapter(R.layout.item_teacher_class, list)
        view!!.recycler_view.adapter = adapter
        adapter!!.onItemClickListener = this
        adapter!!.setOnLoadMoreListener(this, view!!.recycler_view)
        loadView = LoadingView(context)
        loadView!!.noData(R.mipmap.icon_no_class, R.string.no_class, R.string.no_class_tips, -1)
    }

    // total is stored as the page count and compared with page, so total 3 allows load-more up to
    // page 3.
    override fun success(data: List<ClassDetailBean>, total: Int) {
        if (data.isEmpty()) {
            // An empty later page ends load-more, while an empty first page clears the list and
            // shows loadView.
            if (page > 1) {
                adapter!!.loadMoreEnd()
                dialog.dismiss()
                return
            }
            list.clear()
            adapter!!.notifyDataSetChanged()
            adapter!!.setEmptyView(loadView)
            dialog.dismiss()
            return
        }
        totalPage = total
        if (page == 1) {
            list.clear()
            list.addAll(data)
            adapter!!.setNewData(list)
            adapter!!.loadMoreComplete()
            // With a single page, load-more is closed immediately.
            if (totalPage == 1) {
                adapter!!.loadMoreEnd()
            }
        } else {
            adapter!!.addData(data)
            adapter!!.loadMoreComplete()
        }
        dialog.dismiss()
    }

    override fun networkError() {
        dialog.dismiss()
        if (page > 1) {
            // Rolling back page lets the retry triggered by loadMoreFail request the same page
            // again.
            page--
            adapter!!.loadMoreFail()
        }
    }

    override fun error(msg: String) {
        dialog.dismiss()
        if (page > 1) {
            page--
            adapter!!.loadMoreFail()
        }
        ToastUtil.showShortToast(context, msg)
    }

    override fun onLoadMoreRequested() {
        if (page < totalPage) {
            // The request is for page + 1, for example page 2 becomes 3 when totalPage is 3.
            presenter!!.load(teacherId, ++page, limit)
        } else {
            adapter!!.loadMoreEnd()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        Utils.goCourseDetailActivity(activity, list[position])
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_teacher_class
    }
}
