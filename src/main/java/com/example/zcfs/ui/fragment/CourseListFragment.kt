/*
 * Shows a course category browser whose layout depends on the type code passed to success by
 * CateCoursePresenter. Type 1 shows a first-level list on the left whose selection fills the right
 * list. Type 2 shows only the right list, and any other type shows a flat class menu. initView
 * must build the adapters and register this fragment with the presenter before load runs, because
 * success writes into the lists the adapters already hold and then notifies them. Category taps
 * open ClassRankActivity with a cate_id extra, and class taps open the course detail screen.
 */
package com.example.zcfs.ui.fragment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zcfs.R
import com.example.zcfs.base.BaseFragment
import com.example.zcfs.model.entity.CateCourseBean
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.presenter.CateCoursePresenter
import com.example.zcfs.ui.activity.ClassRankActivity
import com.example.zcfs.ui.activity.SearchCourseActivity
import com.example.zcfs.ui.adapter.ClassSecondMenuAdapter
import com.example.zcfs.ui.adapter.LeftCateAdapter
import com.example.zcfs.ui.adapter.RightCateAdapter
import com.example.zcfs.ui.contract.CateCourseContract
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils

/**
 * Acts as the presenter's view and as the click listener for all three adapters, registering
 * itself with each of them in initView.
 */
class CourseListFragment : BaseFragment(), CateCourseContract.View, BaseQuickAdapter.OnItemClickListener,
    RightCateAdapter.OnMenuClickListener, BaseQuickAdapter.OnItemChildClickListener,
    ClassSecondMenuAdapter.OnClassClickListener {

    private var presenter: CateCoursePresenter? = null

    /**
     * Backs leftAdapter; each item's select flag (0 to 3) tells the adapter how to draw that row
     * relative to the selected one.
     */
    private val leftCate: MutableList<CateCourseBean> = ArrayList()
    private var leftAdapter: LeftCateAdapter? = null
    /**
     * Backs rightAdapter, which holds this same list, so it is always refilled in place with clear
     * and addAll and then notified instead of being reassigned.
     */
    private val rightCate: MutableList<CateCourseBean> = ArrayList()
    private var rightAdapter: RightCateAdapter? = null
    private val type3List: MutableList<CateCourseBean> = ArrayList()
    private var type3Adapter: ClassSecondMenuAdapter? = null
    /**
     * Copy of the last data passed to success; changeLeftMenu reads children from here by
     * position, which matches leftCate only because type 1 fills both from the same data in the
     * same order.
     */
    private val list: MutableList<CateCourseBean> = ArrayList()
    /**
     * Stays 0 until a type 1 result with at least one item arrives; the first-category button
     * treats 0 as not loaded.
     */
    private var firstCateId = 0

    override fun getLayoutId(): Int = R.layout.fragment_course_list

    /**
     * Left empty because the first request is started at the end of initView.
     */
    override fun loadData() {

    }

    override fun initView() {

        presenter = CateCoursePresenter()
        presenter?.init(this)
        requireView().findViewById<RecyclerView>(R.id.recycler_first).layoutManager =
            LinearLayoutManager(context)
        leftAdapter = LeftCateAdapter( R.layout.item_cate_first, leftCate)
        requireView().findViewById<RecyclerView>(R.id.recycler_first).adapter = leftAdapter
        leftAdapter?.onItemClickListener = this
        requireView().findViewById<RecyclerView>(R.id.recycler_other).layoutManager =
            LinearLayoutManager(context)
        rightAdapter =RightCateAdapter(R.layout.item_cate_right, rightCate)
        requireView().findViewById<RecyclerView>(R.id.recycler_other).adapter = rightAdapter
        rightAdapter!!.onItemChildClickListener = this
        rightAdapter!!.setOnMenuClickListener(this)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(context)
        type3Adapter = ClassSecondMenuAdapter(R.layout.item_class_menu, type3List)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = (type3Adapter)
        type3Adapter!!.onItemChildClickListener = this
        type3Adapter!!.setOnClassClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_support).setOnClickListener {
            Utils.goSupportActivity(
                activity
            )
        }
        requireView().findViewById<LinearLayout>(R.id.ll_search).setOnClickListener {
            StartActivityUtil.start(
                activity, SearchCourseActivity::class.java
            )
        }
        (requireView().findViewById<LinearLayout>(R.id.ll_first_cate).background as GradientDrawable).setColor(
            Color.parseColor(Utils.getThemeColor(context))
        )
        requireView().findViewById<LinearLayout>(R.id.ll_first_cate).setOnClickListener {
            // Guards against opening the rank screen with id 0 before a type 1 result has set
            // firstCateId.
            if (firstCateId == 0) {
                ToastUtil.showShortToast(context, "获取一级分类失败~")
                return@setOnClickListener
            }
            val bundle = Bundle()
            bundle.putInt("cate_id", firstCateId)
            StartActivityUtil.start(
                activity, ClassRankActivity::class.java, bundle
            )
        }
        // The dialog is dismissed again by success, networkError and error, whichever the
        // presenter calls.
        dialog.show()
        presenter?.load()
    }

    override fun success(data: List<CateCourseBean>, type: Int) {
        dialog.dismiss()
        list.clear()
        list.addAll(data)
        // 1 means two levels with a left menu, 2 means one level shown in the right list, and any
        // other value means the flat class menu.
        when (type) {
            1 -> {
                requireView().findViewById<LinearLayout>(R.id.ll_type1).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_type3).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_first_cate).visibility = View.VISIBLE
                leftCate.clear()
                leftCate.addAll(data)
                if (leftCate.size > 0) {
                    // This marks the first item as selected and sets no flag 2 because nothing
                    // lies above it. For 3 items, item 0 gets 1, item 1 gets 3, and item 2 keeps
                    // the flag it arrived with.
                    leftCate[0].setIsSelect(1)
                    rightCate.clear()
                    if (leftCate[0].children != null) {
                        rightCate.addAll(leftCate[0].children!!)
                    }
                    rightAdapter!!.notifyDataSetChanged()
                    // The !! throws if the first category has a null title.
                    setFirstCateName(leftCate[0].title!!)
                    firstCateId = leftCate[0].id
                }
                if (leftCate.size > 1) {
                    leftCate[1].setIsSelect(3)
                }
                // Passes the list the adapter already holds, so this acts as a refresh of the new
                // flags.
                leftAdapter!!.setNewData(leftCate)
            }
            2 -> {
                requireView().findViewById<LinearLayout>(R.id.ll_type1).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_type3).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.recycler_first).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_first_cate).visibility =
                    View.GONE
                rightCate.clear()
                rightCate.addAll(data)
                rightAdapter?.notifyDataSetChanged()
            }
            else -> {
                requireView().findViewById<LinearLayout>(R.id.ll_type1).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_type3).visibility =
                    View.VISIBLE
                type3List.clear()
                type3List.addAll(data)
                type3Adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun networkError() {
        dialog.dismiss()
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (adapter === leftAdapter) {
            changeLeftMenu(position)
        }
    }

    /**
     * Recomputes every row's flag and then shows the tapped category's children on the right.
     */
    private fun changeLeftMenu(position: Int) {
        // 1 = selected, 2 = directly above it, 3 = directly below it, 0 = any other item
        val size = leftCate.size
        // Example with 5 items and position 2: index 1 gets 2, index 2 gets 1, index 3 gets 3, and
        // indexes 0 and 4 get 0. With position 0, no index equals -1, so only index 1 gets 3.
        for (i in 0 until size) {
            if (i == position) {
                leftCate[i].setIsSelect(1)
            } else if (i == position - 1) {
                leftCate[i].setIsSelect(2)
            } else if (i == position + 1) {
                leftCate[i].setIsSelect(3)
            } else {
                leftCate[i].setIsSelect(0)
            }
        }
        leftAdapter!!.notifyDataSetChanged()
        rightCate.clear()
        // Reads children from list rather than leftCate. Both refer to the same beans after a type
        // 1 load.
        if (list[position].children != null) {
            rightCate.addAll(list[position].children!!)
        }
        rightAdapter!!.notifyDataSetChanged()
        setFirstCateName(leftCate[position].title!!)
        firstCateId = leftCate[position].id
    }

    override fun onMenuClick(cateId: Int) {
        goRankActivity(cateId)
    }

    /**
     * Both adapters report child clicks here, so the adapter's identity picks which list the
     * position indexes.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (adapter === rightAdapter) {
            goRankActivity(rightCate[position].id)
        } else if (adapter === type3Adapter) {
            goRankActivity(type3List[position].id)
        }
    }

    /**
     * Uses the same cate_id key as the first-category button, so ClassRankActivity receives both
     * kinds of id the same way.
     */
    private fun goRankActivity(cateId: Int) {
        val bundle = Bundle()
        bundle.putInt("cate_id", cateId)
        StartActivityUtil.start(
            activity, ClassRankActivity::class.java, bundle
        )
    }

    override fun onClassClick(detailBean: ClassDetailBean) {
        Utils.goCourseDetailActivity(
            activity, detailBean
        )
    }

    private fun setFirstCateName(name: String) {
        // Puts a fixed label in front of the selected first-level category's title.
        requireView().findViewById<TextView>(R.id.tv_first_kind).text = "进入$name"
    }
}
