/*
 * Shows a list handed over in the intent's "list" extra; nothing is loaded from the network. The
 * "type" extra decides the title, the item class, the adapter and what a tap opens. Types 1 to 3
 * show courses and open course detail. Type 4 shows information items, and type 5 shows question
 * chapters that open QuestionDetailActivity. Any other type leaves the recycler without an
 * adapter.
 */
package com.example.zcfs.ui.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.entity.InformationListBean
import com.example.zcfs.model.entity.QuestionChapterBean
import com.example.zcfs.ui.adapter.InformationListAdapter
import com.example.zcfs.ui.adapter.QuestionListAdapter
import com.example.zcfs.ui.adapter.TeacherClassAdapter
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.Utils
import kotlinx.android.synthetic.main.activity_class_list.*

class CourseListActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_class_list
    }

    override fun initView() {
        recycler_view.layoutManager = LinearLayoutManager(context)

        // A missing "type" is treated as 1, courses.
        val type = intent.getIntExtra("type", 1)
        when (type) {
            1, 2, 3 -> {
                // This inner when only picks the title; type 3 falls through to the last branch.
                when (type) {
                    1 -> //课程
                        setToolBarTitle("更多课程")
                    2 -> //直播
                        setToolBarTitle("更多直播")
                    else -> //套餐
                        setToolBarTitle("更多套餐")
                }

                // The extra must hold ClassDetailBean items for types 1 to 3. If it is missing,
                // the !! below throws.
                val list: MutableList<ClassDetailBean>? = intent.getParcelableArrayListExtra("list")

                val adapter = TeacherClassAdapter(R.layout.item_teacher_class, list!!)
                recycler_view.adapter = adapter

                adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                        // i indexes the same list that was given to the adapter.
                        Utils.goCourseDetailActivity(this@CourseListActivity, list[i])
                    }
                })
            }

            4 -> {
                //资讯
                setToolBarTitle("更多资讯")

                val list: MutableList<InformationListBean>? = intent.getParcelableArrayListExtra("list")
                val adapter = InformationListAdapter(R.layout.item_information, list!!)
                recycler_view.adapter = adapter
                adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                        val bundle = Bundle()
                        // The id goes through toInt() and is then sent as a String under "id".
                        bundle.putString("id", list[i].id.toInt().toString())
                        StartActivityUtil.start(this@CourseListActivity, InformationDetailActivity::class.java, bundle)
                    }
                })
            }

            5 -> {
                setToolBarTitle("更多题目")

                val list: MutableList<QuestionChapterBean>? = intent.getParcelableArrayListExtra("list")

                val adapter = QuestionListAdapter(R.layout.item_question_list, list!!)
                recycler_view.adapter = adapter
                adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                        // Copies the chapter fields that QuestionDetailActivity reads from its
                        // bundle, with subject_title sent as "name".
                        val bean = list[i]
                        val bundle = Bundle()
                        bundle.putInt("id", bean.id)
                        bundle.putInt("chapter_id", bean.chapter_id)
                        bundle.putString("name", bean.subject_title)
                        bundle.putInt("mode", bean.mode)
                        bundle.putInt("subject_id", bean.subject_id)
                        StartActivityUtil.start(this@CourseListActivity, QuestionDetailActivity::class.java, bundle)
                    }
                })
            }
        }


        //售前客服
        ll_support.setOnClickListener { StartActivityUtil.start(this, SupportActivity::class.java) }
    }
}
