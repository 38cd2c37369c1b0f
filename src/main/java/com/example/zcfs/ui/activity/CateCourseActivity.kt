/*
 * Shows a course category browser whose layout depends on the category depth the presenter
 * reports, and opens a ranking screen for any chosen category. initView wires three lists to their
 * adapters, shows the loading dialog and asks the presenter to load; success, networkError or
 * error then dismiss it. For type 1, a left column of top categories drives the right column,
 * which shows the selected entry's children, and that entry's id and title feed the "进入" button.
 * Type 2 shows only the right column, and other types show only the third list.
 */
package com.example.zcfs.ui.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.CateCourseBean
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.presenter.CateCoursePresenter
import com.example.zcfs.ui.adapter.ClassSecondMenuAdapter
import com.example.zcfs.ui.adapter.LeftCateAdapter
import com.example.zcfs.ui.adapter.RightCateAdapter
import com.example.zcfs.ui.contract.CateCourseContract
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils

import kotlinx.android.synthetic.main.activity_cate_course.*

/**
 * 描述：分类课程
 */
class CateCourseActivity : BaseActivity(), CateCourseContract.View, BaseQuickAdapter.OnItemClickListener,
    RightCateAdapter.OnMenuClickListener, BaseQuickAdapter.OnItemChildClickListener,
    ClassSecondMenuAdapter.OnClassClickListener {


    // Backing list of the left column; the adapter holds this same list, so changes here need a
    // notify call to show.
    private var leftCate = mutableListOf<CateCourseBean>()
    private var rightCate = mutableListOf<CateCourseBean>()
    private var type3List = mutableListOf<CateCourseBean>()

    private var leftAdapter: LeftCateAdapter? = null
    private var rightAdapter: RightCateAdapter? = null
    private var type3Adapter: ClassSecondMenuAdapter? = null

    private var presenter: CateCoursePresenter? = null
    // Id of the selected left entry; it stays 0 until a type 1 load selects one, and the "进入"
    // click refuses to navigate while it is 0.
    private var firstCateId = 0

    // Copy of the last loaded data; after a type 1 load it has the same items in the same order as
    // leftCate, which lets changeLeftMenu read children by left position.
    private var list = mutableListOf<CateCourseBean>()

    override fun getLayoutId(): Int = R.layout.activity_cate_course

    override fun initView() {
        presenter = CateCoursePresenter()
        presenter!!.init(this)

        val layoutManager = LinearLayoutManager(context)
        recycler_first.layoutManager = layoutManager

        leftAdapter = LeftCateAdapter(R.layout.item_cate_first, leftCate)
        recycler_first.adapter = leftAdapter
        leftAdapter!!.setOnItemClickListener(this)


        val otherLayoutManager = LinearLayoutManager(context)
        recycler_other.layoutManager = otherLayoutManager

        rightAdapter = RightCateAdapter(R.layout.item_cate_right, rightCate)
        recycler_other.adapter = rightAdapter
        rightAdapter!!.setOnItemChildClickListener(this)
        rightAdapter!!.setOnMenuClickListener(this)


        val type3LayoutManager = LinearLayoutManager(context)
        recycler_view.layoutManager = type3LayoutManager

        type3Adapter = ClassSecondMenuAdapter(R.layout.item_class_menu, type3List)
        recycler_view.adapter = type3Adapter
        type3Adapter!!.setOnItemChildClickListener(this)
        type3Adapter!!.setOnClassClickListener(this)

        ll_support.setOnClickListener {
            Utils.goSupportActivity(this)
        }

        ll_search.setOnClickListener {
            StartActivityUtil.start(this, SearchCourseActivity::class.java)
        }


        //进入一级分类
        val background = ll_first_cate.background
        // The cast is unchecked, so the layout must give ll_first_cate a GradientDrawable
        // background; its fill is replaced with the theme color.
        val gradientDrawable = background as GradientDrawable
        gradientDrawable.setColor(Color.parseColor(Utils.getThemeColor(context)))

        ll_first_cate.setOnClickListener {
            if (firstCateId == 0) {
                ToastUtil.showShortToast(context, "获取一级分类失败~")
                return@setOnClickListener
            }
            val bundle = Bundle()
            bundle.putInt("cate_id", firstCateId)
            StartActivityUtil.start(this, ClassRankActivity::class.java, bundle)
        }


        // The dialog stays up until one of the three presenter callbacks dismisses it.
        dialog.show()
        presenter!!.load()
    }

    override fun success(data: List<CateCourseBean>, type: Int) {
        dialog.dismiss()
        list.clear()
        list.addAll(data)
        when (type) { //不同类型界面不同
            1 -> { //三级分类 --- 左一
                ll_type1.visibility = View.VISIBLE
                ll_type3.visibility = View.GONE
                ll_first_cate.visibility = View.VISIBLE
                leftCate.clear()
                leftCate.addAll(data)
                // Guarded so an empty result leaves firstCateId at 0 and the right column
                // unchanged.
                if(leftCate.size > 0){
                    // The first entry starts selected and its lower neighbor gets 3, the same
                    // values changeLeftMenu(0) would set.
                    leftCate[0].isSelect = 1
                    rightCate.clear()
                    if(leftCate[0].children != null)
                        rightCate.addAll(leftCate[0].children!!)
                    rightAdapter!!.notifyDataSetChanged()

                    setFirstCateName(leftCate[0].title)
                    firstCateId = leftCate[0].id!!
                }
                if(leftCate.size > 1){
                    leftCate[1].isSelect = 3
                }
                leftAdapter!!.setNewData(leftCate)

            }
            2 -> { //二级分类
                ll_type1.visibility = View.VISIBLE
                ll_type3.visibility = View.GONE
                // Type 2 has no top level to pick from, so the left column and the "进入" button are
                // hidden and the data goes straight to the right column.
                recycler_first.visibility = View.GONE
                ll_first_cate.visibility = View.GONE
                rightCate.clear()
                rightCate.addAll(data)
                rightAdapter!!.notifyDataSetChanged()
            }
            else -> { //一级分类
                // Any type other than 1 or 2 switches to the ll_type3 layout.
                ll_type1.visibility = View.GONE
                ll_type3.visibility = View.VISIBLE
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
        when(adapter){
            // Only left column taps are handled here; right column and third list taps arrive
            // through onItemChildClick.
            leftAdapter -> { //左一
                changeLeftMenu(position)
            }
        }
    }


    /** 改变菜单样式 */
    private fun changeLeftMenu(position: Int) {
        // Marks the tapped entry 1, the one above 2, the one below 3 and the rest 0; for position
        // 2 of five entries that gives 0, 2, 1, 3, 0. An entry at either end has no neighbor on
        // that side.
        for (i in 0 until leftCate.size) {
            if (i == position) {
                leftCate[i].isSelect = 1
            } else if (i == position - 1) {
                leftCate[i].isSelect = 2
            } else if (i == position + 1) {
                leftCate[i].isSelect = 3
            } else {
                leftCate[i].isSelect = 0
            }
        }
        leftAdapter!!.notifyDataSetChanged()

        rightCate.clear()
        // Reads children from list rather than leftCate, which works because both hold the same
        // items after a type 1 load.
        if(list[position].children != null)
            rightCate.addAll(list[position].children!!)
        rightAdapter!!.notifyDataSetChanged()

        setFirstCateName(leftCate[position].title)
        firstCateId = leftCate[position].id!!
    }



    //更多排行 cateId：二级id
    override fun onMenuClick(cateId: Int) {
        // Same destination as a child tap, but the id comes from RightCateAdapter's menu callback.
        goRankActivity(cateId)
    }

    //二级分类点击
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Position indexes the list backing whichever adapter fired, so each branch reads its own
        // list.
        when(adapter){
            rightAdapter -> { //二级
                goRankActivity(rightCate[position].id!!)
            }
            type3Adapter -> { //三级
                goRankActivity(type3List[position].id!!)
            }
        }
    }

    /** 去排行页面 */
    private fun goRankActivity(cateId: Int){
        val bundle = Bundle()
        bundle.putInt("cate_id", cateId)
        StartActivityUtil.start(this, ClassRankActivity::class.java, bundle)
    }

    /** 点击课程 */
    override fun onClassClick(detailBean: ClassDetailBean) {
        Utils.goCourseDetailActivity(this, detailBean)
    }


    /** 进入XXX */
    private fun setFirstCateName(name: String){
        // Label of the "进入" button; for a title X it reads "进入X".
        tv_first_kind.text = "进入$name"
    }
}
