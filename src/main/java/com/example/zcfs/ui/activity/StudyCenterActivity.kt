/*
 * Hosts two tabs, study records and the class schedule, in a ViewPager driven by a
 * SlidingTabLayout. Titles and fragments are matched by index, so their two lists must stay in the
 * same order.
 */
package com.example.zcfs.ui.activity

import androidx.viewpager.widget.ViewPager
import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.ui.fragment.ClassScheduleFragment
import com.example.zcfs.ui.fragment.StudyRecordFragment
import com.flyco.tablayout.SlidingTabLayout

class StudyCenterActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_study_center
    }

    override fun initView() {
        val tabTitle = arrayOf(getString(R.string.study), getString(R.string.class_schedule))
        val list = ArrayList<androidx.fragment.app.Fragment>()
        list.add(StudyRecordFragment())
        list.add(ClassScheduleFragment())
        // Binding also attaches the fragments, so the same activity is passed as their host.
        findViewById<SlidingTabLayout>(R.id.sliding_tab).setViewPager(
            findViewById<ViewPager>(R.id.view_pager), tabTitle, this, list
        )
        // These colours are applied after binding.
        findViewById<SlidingTabLayout>(R.id.sliding_tab).indicatorColor = getColor(R.color.color_blue)
        findViewById<SlidingTabLayout>(R.id.sliding_tab).setTextSelectColor(getColor(R.color.color_black))

    }
}
