/*
 * Shows ClassScheduleFragment under the class schedule toolbar title.
 */
package com.example.zcfs.ui.activity

import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.ui.fragment.ClassScheduleFragment

class ClassScheduleActivity: BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_class_schedule
    }

    override fun initView() {
        setToolBarTitle(R.string.class_schedule)
        // The fragment is added only when the container is empty, so re-creating the activity does
        // not stack a second copy.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, ClassScheduleFragment()).commit()
        }
    }
}
