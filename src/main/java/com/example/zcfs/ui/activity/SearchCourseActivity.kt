/*
 * A search screen that keeps a local history of up to ten keywords, runs a course search through
 * SearchCoursePresenter and shows five result sections, plus a row of suggested tags loaded
 * through SelectTagPresenter. initView restores the saved history from PrefUtil as JSON, wires the
 * input box, the adapters and the buttons, and starts the tag request. A search, started from the
 * keyboard or from a history tag, records the keyword, shows the progress dialog and calls the
 * presenter. The presenter then calls back success, error or networkError, and each of them
 * dismisses that dialog. The full result is kept in courseBean so the "more" buttons can pass a
 * whole category to CourseListActivity, while each list shows at most three items.
 */
package com.example.zcfs.ui.activity

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.entity.InformationListBean
import com.example.zcfs.model.entity.QuestionChapterBean
import com.example.zcfs.model.entity.SearchCourseBean
import com.example.zcfs.model.entity.SearchHistoryBean
import com.example.zcfs.presenter.SearchCoursePresenter
import com.example.zcfs.presenter.SelectTagPresenter
import com.example.zcfs.ui.adapter.InformationListAdapter
import com.example.zcfs.ui.adapter.QuestionListAdapter
import com.example.zcfs.ui.adapter.TeacherClassAdapter
import com.example.zcfs.ui.contract.SearchCourseContract
import com.example.zcfs.ui.contract.SelectTagContract
import com.example.zcfs.ui.fragment.MyDialogFragment
import com.example.zcfs.util.Constants
import com.example.zcfs.util.PrefUtil
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.google.gson.Gson
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import kotlinx.android.synthetic.main.activity_search_course.*

class SearchCourseActivity:BaseActivity(),SearchCourseContract.View,TagFlowLayout.OnTagClickListener,
    BaseQuickAdapter.OnItemClickListener,
    MyDialogFragment.OnClickListener,SelectTagContract.View{

    // Text of the current search, set from the input box or from a history tag just before load
    // runs.
    private var keyword:String = ""
    private var presenter: SearchCoursePresenter? = null
    private var courseAdapter:TeacherClassAdapter? = null
    private var liveAdapter:TeacherClassAdapter? = null
    private var packageAdapter:TeacherClassAdapter? = null
    private var informationAdapter:InformationListAdapter? = null
    // All five adapters send item clicks to this activity, and onItemClick tells them apart by
    // comparing the adapter instance.
    private var questionAdapter:QuestionListAdapter? = null

    // The five lists below hold only what is on screen, at most three entries each, and are
    // refilled by success; they are not the full result.
    private val courseList:MutableList<ClassDetailBean> = arrayListOf()
    private val liveList:MutableList<ClassDetailBean> = arrayListOf()
    private val packageList:MutableList<ClassDetailBean> = arrayListOf()
    private val informationList:MutableList<InformationListBean> = arrayListOf()
    private val questionList:MutableList<QuestionChapterBean> = arrayListOf()
    // The suggested tags in the order they were drawn, so a tag position from flow_layout_select
    // can be used directly as an index here.
    private val selectTagList:MutableList<InformationListBean> = arrayListOf()

    // The most recent full search result; it is null until the first success, and
    // goCourseListActivity relies on it.
    private var courseBean:SearchCourseBean? = null

    // The search history that is persisted. Every branch of initView gives it a value, and so does
    // click, which is why later code uses bean!! without checks.
    private var bean: SearchHistoryBean? = null

    private var isAdd = false

    override fun initView() {
        // Three cases: a saved record with entries shows them as tags; a saved record with an
        // empty or missing list shows the empty hint but keeps the delete button; no saved record
        // at all also hides the delete button.
        if (!TextUtils.isEmpty(PrefUtil.getSearchRecord(context))) {
            bean = Gson().fromJson(
                PrefUtil.getSearchRecord(context),
                SearchHistoryBean::class.java
            )

            if (bean != null && bean!!.strList != null && bean!!.strList.size != 0) {
                ll_history.visibility = View.VISIBLE
                tv_no_search_record.visibility = View.GONE
                flow_layout.visibility = View.VISIBLE
                nested_result.visibility = View.GONE

                val historyList = bean!!.strList
                // The adapter reads historyList, the same list object that bean holds. Entries
                // that addToRecord inserts later are in that list, but the tag views are built
                // only here.
                flow_layout.adapter = object : TagAdapter<String>(historyList) {
                    override fun getView(
                        parent: FlowLayout?,
                        position: Int,
                        history: String?
                    ): View {
                        val view1: View = LayoutInflater.from(context)
                            .inflate(
                                R.layout.item_search_history, flow_layout, false
                            )
                        val relation:TextView = view1.findViewById(R.id.tv_relation_class)
                        relation.text = historyList[position]
                        return view1
                    }

                }

                // Tag clicks come back to onTagClick, which uses the parent's id to tell this
                // history layout from the suggested-tag layout.
                flow_layout.setOnTagClickListener(this)
            } else {
                bean = SearchHistoryBean()
                ll_history.visibility = View.VISIBLE
                tv_no_search_record.visibility = View.VISIBLE
                flow_layout.visibility = View.GONE

            }
        } else {
            bean = SearchHistoryBean()
            tv_delete.visibility = View.GONE
            ll_history.visibility = View.VISIBLE
            tv_no_search_record.visibility = View.VISIBLE
            flow_layout.visibility = View.GONE

        }

        et_text.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action starts a query. Other actions return false, so
                // the framework handles them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val content:String = et_text.text.toString()

                    // Input that is only whitespace is refused with a toast. A valid query keeps
                    // the untrimmed text as the keyword, so for example " java" is stored with its
                    // leading space.
                    if (TextUtils.isEmpty(content.trim())) {
                        ToastUtil.showShortToast(context, "搜索内容不能为空")
                        return false
                    }

                    //隐藏或者打开输入法
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)

                    keyword = et_text.text.toString()
                    // The keyword is saved to history before the request is sent, so it is
                    // recorded even if the search later fails.
                    addToRecord()

                    load()

                    // Switches the screen from the history panel to the result panel at once,
                    // before any result has come back.
                    ll_history.visibility = View.GONE
                    nested_result.visibility = View.VISIBLE

                    return true
                }
                return false
            }
        })

        // Each result section has its own vertical RecyclerView and adapter, all backed by the
        // activity's display lists.
        recycler_course.layoutManager = LinearLayoutManager(context)
        courseAdapter =
            TeacherClassAdapter(R.layout.item_teacher_class, courseList)
        recycler_course.adapter = courseAdapter
        courseAdapter!!.setOnItemClickListener(this)

        recycler_live.layoutManager = LinearLayoutManager(context)
        liveAdapter =
            TeacherClassAdapter(R.layout.item_teacher_class, liveList)
        recycler_live.adapter = liveAdapter
        liveAdapter!!.setOnItemClickListener(this)

        recycler_package.layoutManager = LinearLayoutManager(context)
        packageAdapter =
            TeacherClassAdapter(R.layout.item_teacher_class, packageList)
        recycler_package.adapter = packageAdapter
        packageAdapter!!.setOnItemClickListener(this)

        recycler_information.layoutManager = LinearLayoutManager(context)
        informationAdapter =
            InformationListAdapter(R.layout.item_information,
                informationList
            )
        recycler_information.adapter = informationAdapter
        informationAdapter!!.setOnItemClickListener(this)

        recycler_question.layoutManager = LinearLayoutManager(context)
        questionAdapter =
            QuestionListAdapter(R.layout.item_question_list, questionList
            )
        recycler_question.adapter = questionAdapter
        questionAdapter!!.setOnItemClickListener(this)

        tv_cancel.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })

        // The numbers 1 to 5 passed to goCourseListActivity pick the category: course, live,
        // package, article and question.
        ll_course_more.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                goCourseListActivity(1)
            }
        })
        ll_live_more.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                goCourseListActivity(2)
            }
        })
        ll_package_more.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                goCourseListActivity(3)
            }
        })
        ll_information_more.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                goCourseListActivity(4)
            }
        })
        ll_question_more.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                goCourseListActivity(5)
            }
        })

        ll_support.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                StartActivityUtil.start(this@SearchCourseActivity, SupportActivity::class.java)
            }
        })

        tv_delete.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                // Clearing history first needs confirmation in a dialog. Confirming calls back
                // click() on this activity.
                val dialogFragment = MyDialogFragment().instance(Constants.DELETE_SEARCH_RECORD)
                dialogFragment.setClickListener(this@SearchCourseActivity)
                dialogFragment.show(supportFragmentManager, "删除搜索历史")
            }
        })
        // Set up here, at the end of initView; load uses it with presenter!!, so no search can run
        // before this point.
        presenter = SearchCoursePresenter()
        presenter!!.init(this)

        // A one-time request for the suggested tags, whose result arrives in
        // success(List<InformationListBean>).
        val selectTagPresenter = SelectTagPresenter()
        selectTagPresenter.init(this)
        selectTagPresenter.load()
    }

    // Opens CourseListActivity with the full list of one category under "list" and its number
    // under "type". It needs courseBean to be set; the "more" buttons calling it are shown only
    // after success has filled courseBean.
    private fun goCourseListActivity(type:Int){
        val bundle = Bundle()
        bundle.putInt("type",type)
        when (type) {
            1 -> //course
                bundle.putParcelableArrayList("list", courseBean!!.course as ArrayList<ClassDetailBean>)
            2 -> //live
                bundle.putParcelableArrayList("list", courseBean!!.live as ArrayList<ClassDetailBean>)
            3 -> //package_app
                bundle.putParcelableArrayList("list", courseBean!!.package_app as ArrayList<ClassDetailBean>)
            4 -> //article
                bundle.putParcelableArrayList("list", courseBean!!.article as ArrayList<InformationListBean>)
            5 -> //question
                bundle.putParcelableArrayList("list", courseBean!!.question as ArrayList<QuestionChapterBean>)
        }
        StartActivityUtil.start(this,CourseListActivity::class.java,bundle)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search_course
    }

    // Shows the shared progress dialog before the request. Each presenter callback on this screen
    // dismisses it again.
    private fun load() {
        dialog.show()
        presenter!!.load(keyword)
    }

    // Handles both tag layouts. A history tag reruns its keyword and puts it in the input box
    // without calling addToRecord, so the history order stays the same. A suggested tag opens
    // TagListActivity with that tag's id and title. Returning false leaves the click unconsumed.
    override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
        if (parent!!.id == R.id.flow_layout){
            keyword = bean!!.strList[position]

            ll_history.visibility = View.GONE
            nested_result.visibility = View.VISIBLE

            et_text.setText(keyword)

            load()

        }else{
            val bundle = Bundle()
            bundle.putInt("id", selectTagList[position].id)
            bundle.putString("title",selectTagList[position].title)
            StartActivityUtil.start(this,TagListActivity::class.java,bundle)
        }
        return false
    }

    // Adds the keyword to the front of the history, with no duplicates and at most ten entries,
    // and saves the whole bean after every change. For example, with ten entries a to j and a new
    // keyword k, j at index 9 is removed and the list becomes k, a to i. A keyword already in the
    // list leaves the order as it is, yet the bean is still saved again.
    private fun addToRecord(){
        // A missing or empty list is replaced by a new one holding only this keyword, and the
        // method returns early.
        if (bean!!.strList == null || bean!!.strList.size == 0){
            val list:ArrayList<String> = arrayListOf()
            list.add(keyword)
            bean!!.strList = list
            PrefUtil.setSearchRecord(context, bean)
            return
        }
        if (!bean!!.strList.contains(keyword)){
            if (bean!!.strList.size == 10){
                bean!!.strList.removeAt(9)

                bean!!.strList.add(0, keyword)
            }else{
                bean!!.strList.add(0, keyword)
            }
        }
        PrefUtil.setSearchRecord(context, bean)
    }

    // The search result. Every section shows its full count in the header but lists at most three
    // items. Its "more" button appears only when there are four or more; for example, five courses
    // show "5", three rows and the button, while exactly three show all three rows with no button.
    override fun success(data: SearchCourseBean) {
        dialog.dismiss()
        courseBean = data

        // When all five categories are empty, the results panel is hidden and load_view shows the
        // empty-search state, so no section from an earlier search stays on screen.
        if (data.course.size == 0 && data.live.size == 0 && data.package_app.size == 0
            && data.article.size == 0 && data.question.size == 0){
            nested_result.visibility = View.GONE
            load_view.noData(R.mipmap.icon_no_search,R.string.no_search,R.string.no_search_tips,-1)
            return
        }

        nested_result.visibility = View.VISIBLE
        // load_view may still show the empty state from an earlier search with no hits, so it is
        // hidden again here.
        load_view.visibility = View.GONE

        // The same pattern repeats for each of the five sections: hide a section with no hits,
        // otherwise clear its display list, refill it and pass it to its adapter.
        if (data.course.size == 0){
            ll_course_result.visibility = View.GONE
        }else{
            ll_course_result.visibility = View.VISIBLE
            tv_course_num.text = getString(R.string.search_course_count, data.course.size)
            courseList.clear()

            if (data.course.size < 4){
                ll_course_more.visibility = View.GONE
                courseList.addAll(data.course)
            }else{
                ll_course_more.visibility = View.VISIBLE
                // subList(0,3) gives indices 0, 1 and 2, the first three results. The full list
                // stays in courseBean for the "more" screen.
                courseList.addAll(data.course.subList(0,3))
            }
            courseAdapter!!.setNewData(courseList)
        }

        if (data.live.size == 0){
            ll_live_result.visibility = View.GONE
        }else{
            ll_live_result.visibility = View.VISIBLE
            tv_live_num.text = getString(R.string.search_live_count, data.live.size)
            liveList.clear()

            if (data.live.size < 4){
                ll_live_more.visibility = View.GONE
                liveList.addAll(data.live)
            }else{
                ll_live_more.visibility = View.VISIBLE
                liveList.addAll(data.live.subList(0,3))
            }
            liveAdapter!!.setNewData(liveList)
        }

        if (data.package_app.size == 0){
            ll_package_result.visibility = View.GONE
        }else{
            ll_package_result.visibility = View.VISIBLE
            tv_package_num.text = getString(R.string.search_package_count, data.package_app.size)
            packageList.clear()

            if (data.package_app.size < 4){
                ll_package_more.visibility = View.GONE
                packageList.addAll(data.package_app)
            }else{
                ll_package_more.visibility = View.VISIBLE
                packageList.addAll(data.package_app.subList(0,3))
            }
            packageAdapter!!.setNewData(packageList)
        }

        if (data.article.size == 0){
            ll_information_result.visibility = View.GONE
        }else{
            ll_information_result.visibility = View.VISIBLE
            tv_information_num.text = getString(R.string.search_information_count, data.article.size)
            informationList.clear()

            if (data.article.size < 4){
                ll_information_more.visibility = View.GONE
                informationList.addAll(data.article)
            }else{
                ll_information_more.visibility = View.VISIBLE
                informationList.addAll(data.article.subList(0,3))
            }
            informationAdapter!!.setNewData(informationList)
        }

        if (data.question.size == 0){
            ll_question_result.visibility = View.GONE
        }else{
            ll_question_result.visibility = View.VISIBLE
            tv_question_num.text = getString(R.string.search_question_count, data.question.size)
            questionList.clear()

            if (data.question.size < 4){
                ll_question_more.visibility = View.GONE
                questionList.addAll(data.question)
            }else{
                ll_question_more.visibility = View.VISIBLE
                questionList.addAll(data.question.subList(0,3))
            }
            questionAdapter!!.setNewData(questionList)
        }
    }

    // Gets the suggested tags from SelectTagPresenter. The list is copied into selectTagList
    // before the views are built, so onTagClick can map a position back to an id and title.
    override fun success(data: List<InformationListBean>) {
        selectTagList.clear()
        selectTagList.addAll(data)

        // With no tags the whole suggestion block is hidden, and no click listener is set on it.
        if (data.isEmpty()){
            ll_select.visibility = View.GONE
        }else{
            ll_select.visibility = View.VISIBLE
            flow_layout_select.adapter = object : TagAdapter<InformationListBean>(data) {
                override fun getView(
                    parent: FlowLayout,
                    position: Int,
                    t: InformationListBean
                ): View {
                    val view1: View = LayoutInflater.from(context)
                        .inflate(
                            R.layout.item_search_history, flow_layout_select, false
                        )
                    val relation:TextView = view1.findViewById(R.id.tv_relation_class)
                    relation.text = data[position].title
                    return view1
                }

            }

            flow_layout_select.setOnTagClickListener(this)
        }
    }



    // Both failure callbacks dismiss the dialog that load showed. The results panel load already
    // revealed stays visible, with whatever it showed before.
    override fun networkError() {
        dialog.dismiss()
        ToastUtil.showShortToast(context, "网络连接失败，请稍后重试")
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    // Compares the adapter instance to pick which display list the position belongs to; positions
    // count only the up to three items on screen. Course, live and package items go to course
    // detail, an article sends its id as a string, and a question sends its ids, mode and subject
    // title.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {

        val bundle = Bundle()
        if(adapter == courseAdapter){
            Utils.goCourseDetailActivity(this,courseList[position])
        }else if (adapter == informationAdapter){
            bundle.putString("id", informationList[position].id.toString())
            StartActivityUtil.start(this, InformationDetailActivity::class.java, bundle)
        }else if (adapter == liveAdapter){
            Utils.goCourseDetailActivity(this,liveList[position])
        }else if (adapter == packageAdapter){
            Utils.goCourseDetailActivity(this,packageList[position])
        }else if (adapter == questionAdapter){
            val data = questionList[position]
            bundle.putInt("id", data.id)
            bundle.putInt("chapter_id", data.chapter_id)
            bundle.putString("name", data.subject_title)
            bundle.putInt("mode", data.mode)
            bundle.putInt("subject_id", data.subject_id)
            StartActivityUtil.start(this, QuestionDetailActivity::class.java, bundle)
        }
    }

    // Runs when the delete dialog is confirmed. It clears the stored record and starts a new empty
    // history bean, so the next search begins a fresh list. It then shows the same state as a
    // first launch, with the delete button hidden.
    override fun click() {
        PrefUtil.setSearchRecord(context, null)
        bean = SearchHistoryBean()
        tv_delete.visibility = View.GONE
        ll_history.visibility = View.VISIBLE
        tv_no_search_record.visibility = View.VISIBLE
        flow_layout.visibility = View.GONE
    }
}
