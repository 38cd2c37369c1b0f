/*
 * Supplies its layout id to BaseFragment; its initView and loadData hooks do nothing.
 */
package com.example.zcfs.ui.fragment

import com.example.zcfs.R
import com.example.zcfs.base.BaseFragment

class HomeTeacherFragment : BaseFragment() {
    override fun getLayoutId(): Int {
      return R.layout.fragment_home_teacher
    }

    override fun initView() {

    }

    override fun loadData() {

    }
}
