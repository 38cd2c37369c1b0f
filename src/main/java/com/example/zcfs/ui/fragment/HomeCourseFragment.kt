/*
 * Shows course categories in one of three layouts, chosen by the type code the presenter passes to
 * success. Type 1 is a two-pane view with a left first-level list whose selected item's children
 * fill the right list. Type 2 fills only the right list, and any other type shows a flat list
 * driven by ClassSecondMenuAdapter. initView binds three RecyclerViews to adapters that wrap the
 * leftCate, rightCate and type3List instances, shows the base dialog and starts the presenter;
 * success, error and networkError all dismiss that dialog. Left clicks change selection states and
 * refill the right pane, while category taps open ClassRankActivity with a "cate_id" extra.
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

class HomeCourseFragment : BaseFragment(), CateCourseContract.View,
    BaseQuickAdapter.OnItemClickListener, RightCateAdapter.OnMenuClickListener,
    BaseQuickAdapter.OnItemChildClickListener, ClassSecondMenuAdapter.OnClassClickListener {
    /**
     * The adapters hold these same list instances, so the code refills them in place and then
     * calls notifyDataSetChanged instead of handing adapters new lists.
     */
    private val leftCate: MutableList<CateCourseBean> = ArrayList()
    private val rightCate: MutableList<CateCourseBean> = ArrayList()
    private val type3List: MutableList<CateCourseBean> = ArrayList()
    private var leftAdapter: LeftCateAdapter? = null
    private var rightAdapter: RightCateAdapter? = null
    private var type3Adapter: ClassSecondMenuAdapter? = null
    private var presenter: CateCoursePresenter? = null
    /**
     * Copy of the most recent success data; changeLeftMenu indexes it by left position, which
     * lines up with leftCate only after a type 1 load.
     */
    private val list: MutableList<CateCourseBean> = ArrayList()
    /**
     * Zero means no first-level category has been chosen yet, and the all-courses button refuses
     * to navigate in that case.
     */
    private var firstCateId = 0
    /**
     * Intentionally empty: loading starts at the end of initView instead.
     */
    override fun loadData() {}
    override fun initView() {
        presenter = CateCoursePresenter()
        // init must come before load, so the presenter has a view to call back.
        presenter!!.init(this)
        requireView().findViewById<RecyclerView>(R.id.recycler_first)
            .layoutManager = LinearLayoutManager(context)
        leftAdapter = LeftCateAdapter(R.layout.item_cate_first, leftCate)
        requireView().findViewById<RecyclerView>(R.id.recycler_first).adapter = leftAdapter
        leftAdapter!!.setOnItemClickListener(this)
        requireView().findViewById<RecyclerView>(R.id.recycler_other)
            .layoutManager = LinearLayoutManager(context)
        rightAdapter = RightCateAdapter(R.layout.item_cate_right, rightCate)
        requireView().findViewById<RecyclerView>(R.id.recycler_other).adapter = rightAdapter
        rightAdapter!!.setOnItemChildClickListener(this)
        rightAdapter!!.setOnMenuClickListener(this)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(context)
        type3Adapter = ClassSecondMenuAdapter(R.layout.item_class_menu, type3List)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = type3Adapter
        type3Adapter!!.setOnItemChildClickListener(this)
        type3Adapter!!.setOnClassClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_support).setOnClickListener {
            Utils.goSupportActivity(activity)
        }
        requireView().findViewById<LinearLayout>(R.id.ll_search)
            .setOnClickListener { StartActivityUtil.start(activity, SearchCourseActivity::class.java) }
        //处理全部课程背景色
        val bgShape = requireView().findViewById<LinearLayout>(R.id.ll_first_cate).background
                as GradientDrawable
        bgShape.setColor(Color.parseColor(Utils.getThemeColor(context)))
        requireView().findViewById<LinearLayout>(R.id.ll_first_cate).setOnClickListener {
            if (firstCateId == 0) {
                ToastUtil.showShortToast(context, "获取一级分类失败~")
                return@setOnClickListener
            }
            val bundle = Bundle()
            bundle.putInt("cate_id", firstCateId)
            StartActivityUtil.start(activity, ClassRankActivity::class.java, bundle)
        }
        // This dialog comes from BaseFragment, and each of the three contract callbacks dismisses
        // it.
        dialog.show()
        presenter!!.load()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_course
    }

    /**
     * Dismisses the dialog, keeps a copy of the data in list, then lets type pick which panes are
     * visible and which backing list is refilled.
     */
    override fun success(data: List<CateCourseBean>, type: Int) {
        dialog.dismiss()
        list.clear()
        list.addAll(data)
        when (type) {
            1 -> {
                requireView().findViewById<LinearLayout>(R.id.ll_type1)
                    .visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_type3).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_first_cate)
                    .visibility = View.VISIBLE
                leftCate.clear()
                leftCate.addAll(data)
                // Before any click, the first item is selected and its children fill the right
                // pane, while item 1 gets state 3 as the item below the selection.
                if (leftCate.size > 0) {
                    leftCate[0].setIsSelect(1)
                    rightCate.clear()
                    if (leftCate[0].getChildren() != null) {
                        val list = leftCate[0].getChildren()
                        rightCate.addAll(list)
                    }
                    rightAdapter!!.notifyDataSetChanged()
                    setFirstCateName(leftCate[0].getTitle())
                    firstCateId = leftCate[0].getId()
                }
                if (leftCate.size > 1) {
                    leftCate[1].setIsSelect(3)
                }
                // setNewData gets the same leftCate instance, which refreshes the left list with
                // the new selection states.
                leftAdapter!!.setNewData(leftCate)
            }
            2 -> {
                requireView().findViewById<LinearLayout>(R.id.ll_type1)
                    .visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_type3).visibility =
                    View.GONE
                // Type 2 hides the left list and the all-courses header, so only the right pane
                // shows.
                requireView().findViewById<RecyclerView>(R.id.recycler_first).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_first_cate).visibility =
                    View.GONE
                rightCate.clear()
                rightCate.addAll(data)
                rightAdapter!!.notifyDataSetChanged()
            }
            else -> {
                requireView().findViewById<LinearLayout>(R.id.ll_type1).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_type3)
                    .visibility = View.VISIBLE
                type3List.clear()
                type3List.addAll(data)
                type3Adapter!!.notifyDataSetChanged()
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

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter == leftAdapter) {
            changeLeftMenu(position)
        }
    }

    /**
     * Gives state 1 to the clicked item, 2 to the one above, 3 to the one below and 0 to every
     * other item; for position 2 in five items this gives 0,2,1,3,0. It then refills the right
     * pane from that item's children and updates the header and firstCateId.
     */
    private fun changeLeftMenu(position: Int) {
        for (i in 0 until leftCate.size) {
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
        // Null children leave the right pane empty rather than failing.
        if (list[position].getChildren() != null) {
            val list = list[position].getChildren()
            rightCate.addAll(list)
        }
        rightAdapter!!.notifyDataSetChanged()
        setFirstCateName(leftCate[position].getTitle())
        firstCateId = leftCate[position].getId()
    }

    override fun onMenuClick(cateId: Int) {
        goRankActivity(cateId)
    }

    /**
     * Both adapters send child clicks here, so the adapter reference decides which backing list
     * the position indexes.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter == rightAdapter) {
            goRankActivity(rightCate[position].getId())
        } else if (adapter == type3Adapter) {
            goRankActivity(type3List[position].getId())
        }
    }

    private fun goRankActivity(cateId: Int) {
        val bundle = Bundle()
        bundle.putInt("cate_id", cateId)
        StartActivityUtil.start(activity, ClassRankActivity::class.java, bundle)
    }

    override fun onClassClick(detailBean: ClassDetailBean) {
        Utils.goCourseDetailActivity(activity, detailBean)
    }

    /**
     * The header text is the fixed prefix plus the selected first-level title.
     */
    private fun setFirstCateName(name: String) {
        requireView().findViewById<TextView>(R.id.tv_first_kind).text = "进入$name"
    }
}
