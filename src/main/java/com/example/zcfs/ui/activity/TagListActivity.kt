/*
 * Shows what a single tag holds, in four sections: courses, live classes, packages and information
 * articles. initView reads the tag title and id from the intent, wires the four lists and their
 * "more" rows, then asks a TagListPresenter to load that id. The presenter answers through
 * success, error or networkError. success keeps the whole SearchCourseBean in courseBean and puts
 * at most three items per section on screen. The "more" rows then hand the full section list from
 * courseBean to CourseListActivity, so they depend on success having run first.
 */
package com.example.zcfs.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.entity.InformationListBean
import com.example.zcfs.model.entity.SearchCourseBean
import com.example.zcfs.presenter.TagListPresenter
import com.example.zcfs.ui.adapter.InformationListAdapter
import com.example.zcfs.ui.adapter.TeacherClassAdapter
import com.example.zcfs.ui.contract.TagListContract
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.widget.LoadingView

import java.util.ArrayList

/**
 * Acts as the presenter's view callbacks and as the one item-click listener that all four adapters
 * share.
 */
class TagListActivity : BaseActivity(), TagListContract.View, BaseQuickAdapter.OnItemClickListener {
    /**
     * Holds the intent's "id" extra, or -1 when the extra is absent, and is passed unchanged to
     * presenter.load.
     */
    private var catId = 0
    private var courseAdapter: TeacherClassAdapter? = null
    /**
     * The courses adapter holds this list; success clears it and refills it with at most three
     * courses, and onItemClick indexes into it. liveList, packageList and informationList follow
     * the same pattern.
     */
    private val courseList: MutableList<ClassDetailBean> = ArrayList()
    private var liveAdapter: TeacherClassAdapter? = null
    private val liveList: MutableList<ClassDetailBean> = ArrayList()
    private var packageAdapter: TeacherClassAdapter? = null
    private val packageList: MutableList<ClassDetailBean> = ArrayList()
    private var informationAdapter: InformationListAdapter? = null
    private val informationList: MutableList<InformationListBean> = ArrayList()
    /**
     * Holds the last loaded result with every item in each section, not just the three shown. It
     * stays null until success runs.
     */
    private var courseBean: SearchCourseBean? = null
    override fun getLayoutId(): Int = R.layout.activity_tag_list

    override fun initView() {
        // The "title" extra is required; without it the !! throws before anything is set up.
        val tag = intent.getStringExtra("title")!!
        setToolBarTitle(tag)
        catId = intent.getIntExtra("id", -1)
        val tvSymbol = findViewById<TextView>(R.id.tv_symbol)
        tvSymbol.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        val tvTagName = findViewById<TextView>(R.id.tv_tag_name)
        tvTagName.text = tag

        val recyclerCourse = findViewById<RecyclerView>(R.id.recycler_course)
        recyclerCourse.layoutManager = LinearLayoutManager(context)
        courseAdapter = TeacherClassAdapter(R.layout.item_teacher_class, courseList)
        recyclerCourse.adapter = courseAdapter
        // One listener serves all four lists, so onItemClick tells them apart by comparing the
        // adapter it receives against each field.
        courseAdapter!!.setOnItemClickListener(this)
        val recyclerLive = findViewById<RecyclerView>(R.id.recycler_live)
        recyclerLive.layoutManager = LinearLayoutManager(context)
        liveAdapter = TeacherClassAdapter(R.layout.item_teacher_class, liveList)
        recyclerLive.adapter = liveAdapter
        liveAdapter!!.setOnItemClickListener(this)
        val recyclerPackage = findViewById<RecyclerView>(R.id.recycler_package)
        recyclerPackage.layoutManager = LinearLayoutManager(context)
        packageAdapter = TeacherClassAdapter(R.layout.item_teacher_class, packageList)
        recyclerPackage.adapter = packageAdapter
        packageAdapter!!.setOnItemClickListener(this)
        val recyclerInformation = findViewById<RecyclerView>(R.id.recycler_information)
        recyclerInformation.layoutManager = LinearLayoutManager(context)
        informationAdapter = InformationListAdapter(R.layout.item_information, informationList)
        recyclerInformation.adapter = informationAdapter
        informationAdapter!!.setOnItemClickListener(this)
        val llCourseMore = findViewById<LinearLayout>(R.id.ll_course_more)
        // The type numbers 1 to 4 pick the section in goCourseListActivity: courses, live,
        // packages, articles.
        llCourseMore.setOnClickListener { goCourseListActivity(1) }
        val llLiveMore = findViewById<LinearLayout>(R.id.ll_live_more)
        llLiveMore.setOnClickListener { goCourseListActivity(2) }
        val llPackageMore = findViewById<LinearLayout>(R.id.ll_package_more)
        llPackageMore.setOnClickListener { goCourseListActivity(3) }

        val llInformationMore = findViewById<LinearLayout>(R.id.ll_information_more)
         llInformationMore.setOnClickListener { goCourseListActivity(4) }

        val llSupport = findViewById<LinearLayout>(R.id.ll_support)
         llSupport.setOnClickListener { StartActivityUtil.start(this, SupportActivity::class.java) }
        val presenter = TagListPresenter()
        // The presenter is given this view before load is called, so its results come back to
        // success, error or networkError.
        presenter.init(this)
        // The dialog stays up until one of the three callbacks dismisses it.
        dialog.show()
        presenter.load(catId)
    }

    /**
     * Puts the type and the full list for that section into a Bundle and opens CourseListActivity.
     * A type outside 1 to 4 sends only "type".
     */
    private fun goCourseListActivity(type: Int) {
        val bundle = Bundle()
        bundle.putInt("type", type)
        when (type) {
            // The !! needs courseBean to be set by success. The cast needs the section list to
            // really be an ArrayList of Parcelable items, or it throws a ClassCastException.
            1 -> bundle.putParcelableArrayList("list", courseBean!!.course as java.util.ArrayList<out Parcelable?>)
            2 -> bundle.putParcelableArrayList("list", courseBean!!.live as java.util.ArrayList<out Parcelable?>)
            3 -> bundle.putParcelableArrayList("list", courseBean!!.package_app as java.util.ArrayList<out Parcelable?>)
            4 -> bundle.putParcelableArrayList("list", courseBean!!.article as java.util.ArrayList<out Parcelable?>)
        }
        StartActivityUtil.start(this, CourseListActivity::class.java, bundle)
    }

    /**
     * Stores the result first, so the "more" rows can use it, and then updates the screen one
     * section at a time.
     */
    override fun success(data: SearchCourseBean) {
        dialog.dismiss()
        courseBean = data
        // If all four sections are empty, the scroll view is hidden, the LoadingView shows the
        // no-search state, and the method returns early. Otherwise the scroll view is shown and
        // the LoadingView is hidden.
        if (data.course.size == 0 && data.live.size == 0 && data.package_app.size == 0 && data.article.size == 0) {
            val nestedResult = findViewById<NestedScrollView>(R.id.nested_result)
            nestedResult.visibility = View.GONE
            val loadView = findViewById<LoadingView>(R.id.load_view)
            loadView.noData(R.mipmap.icon_no_search, R.string.no_search, R.string.no_search_tips, -1)
            return
        } else {
            val nestedResult = findViewById<NestedScrollView>(R.id.nested_result)
            nestedResult.visibility = View.VISIBLE
            val loadView = findViewById<LoadingView>(R.id.load_view)
            loadView.visibility = View.GONE
        }
        // An empty section hides its whole block. A non-empty one shows the block, its count, its
        // "more" row state and up to three items.
        if (data.course.size == 0) {
            val llCourseResult = findViewById<LinearLayout>(R.id.ll_course_result)
            llCourseResult.visibility = View.GONE
        } else {
            val llCourseResult = findViewById<LinearLayout>(R.id.ll_course_result)
            llCourseResult.visibility = View.VISIBLE
            val tvCourseNum = findViewById<TextView>(R.id.tv_course_num)
            // The count is the full size, so 7 courses shows 7 even though only 3 are listed.
            tvCourseNum.text = getString(R.string.search_course_count, data.course.size)
            courseList.clear()
            // A size below 4 shows every item and hides "more". For example, 3 items gives 3 rows
            // and no "more", while 4 items gives the first 3 rows plus "more".
            if (data.course.size < 4) {
                val llCourseMore = findViewById<LinearLayout>(R.id.ll_course_more)
                llCourseMore.visibility = View.GONE
                courseList.addAll(data.course)
            } else {
                val llCourseMore = findViewById<LinearLayout>(R.id.ll_course_more)
                llCourseMore.visibility = View.VISIBLE
                // subList(0, 3) takes indices 0 to 2, so the fourth item and later ones can only
                // be reached through "more".
                courseList.addAll(data.course.subList(0, 3))
            }
            // setNewData gets the same list instance the adapter was built with, which clear and
            // addAll have just refilled.
            courseAdapter!!.setNewData(courseList)
        }
        // Live classes use the same show, count, limit and "more" logic as courses.
        if (data.live.size == 0) {
            val llLiveResult = findViewById<LinearLayout>(R.id.ll_live_result)
            llLiveResult.visibility = View.GONE
        } else {
            val llLiveResult = findViewById<LinearLayout>(R.id.ll_live_result)
            llLiveResult.visibility = View.VISIBLE
            val tvLiveNum = findViewById<TextView>(R.id.tv_live_num)
            tvLiveNum.text = getString(R.string.search_live_count, data.live.size)
            liveList.clear()
            if (data.live.size < 4) {
                val llLiveMore = findViewById<LinearLayout>(R.id.ll_live_more)
                llLiveMore.visibility = View.GONE
                liveList.addAll(data.live)
            } else {
                val llLiveMore = findViewById<LinearLayout>(R.id.ll_live_more)
                llLiveMore.visibility = View.VISIBLE
                liveList.addAll(data.live.subList(0, 3))
            }
            liveAdapter!!.setNewData(liveList)
        }
        // Packages follow the same pattern, reading package_app.
        if (data.package_app.size == 0) {
            val llPackageResult = findViewById<LinearLayout>(R.id.ll_package_result)
            llPackageResult.visibility = View.GONE
        } else {
            val llPackageResult = findViewById<LinearLayout>(R.id.ll_package_result)
            llPackageResult.visibility = View.VISIBLE
            val tvPackageNum = findViewById<TextView>(R.id.tv_package_num)
            tvPackageNum.text = getString(R.string.search_package_count, data.package_app.size)
            packageList.clear()
            if (data.package_app.size < 4) {
                val llPackageMore = findViewById<LinearLayout>(R.id.ll_package_more)
                llPackageMore.visibility = View.GONE
                packageList.addAll(data.package_app)
            } else {
                val llPackageMore = findViewById<LinearLayout>(R.id.ll_package_more)
                llPackageMore.visibility = View.VISIBLE
                packageList.addAll(data.package_app.subList(0, 3))
            }
            packageAdapter!!.setNewData(packageList)
        }
        // Articles follow the same pattern but go to the InformationListAdapter.
        if (data.article.size == 0) {
            val llInformationResult = findViewById<LinearLayout>(R.id.ll_information_result)
            llInformationResult.visibility = View.GONE
        } else {
            val llInformationResult = findViewById<LinearLayout>(R.id.ll_information_result)
            llInformationResult.visibility = View.VISIBLE
            val tvInformationNum = findViewById<TextView>(R.id.tv_information_num)
            tvInformationNum.text = getString(R.string.search_information_count, data.article.size)
            informationList.clear()
            if (data.article.size < 4) {
                val llInformationMore = findViewById<LinearLayout>(R.id.ll_information_more)
                llInformationMore.visibility = View.GONE
                informationList.addAll(data.article)
            } else {
                val llInformationMore = findViewById<LinearLayout>(R.id.ll_information_more)
                llInformationMore.visibility = View.VISIBLE
                informationList.addAll(data.article.subList(0, 3))
            }
            informationAdapter!!.setNewData(informationList)
        }
    }

    /**
     * Only dismisses the dialog. No message is shown, and the views keep whatever state they were
     * in.
     */
    override fun networkError() {
        dialog.dismiss()
    }

    /**
     * Dismisses the dialog and shows the presenter's message as a short toast.
     */
    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    /**
     * Picks the list by which adapter was clicked. position is an index into that adapter's
     * backing list, which holds at most three items. A course, live class or package goes to
     * Utils.goCourseDetailActivity, and an article opens InformationDetailActivity.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val bundle = Bundle()
        if (adapter == courseAdapter) {
            Utils.goCourseDetailActivity(this, courseList[position])
        } else if (adapter == informationAdapter) {
            // The article id passes through toInt and back to a String before it goes under the
            // "id" key.
            bundle.putString("id", informationList[position].id.toInt().toString())
            StartActivityUtil.start(this, InformationDetailActivity::class.java, bundle)
        } else if (adapter == liveAdapter) {
            Utils.goCourseDetailActivity(this, liveList[position])
        } else if (adapter == packageAdapter) {
            Utils.goCourseDetailActivity(this, packageList[position])
        }
    }

}
