/*
 * Shows the user's orders as three tabs: all, to be paid, and paid. Each tab has its own
 * MyOrderFragment, built with index 0, 1 or 2 to match the title at the same place in the label
 * array. The tab strip drives the view pager and takes the theme colour for its indicator.
 */
package com.example.zcfs.ui.activity

import android.graphics.Color
import androidx.fragment.app.Fragment
import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.ui.fragment.MyOrderFragment
import com.example.zcfs.util.Utils
import kotlinx.android.synthetic.main.activity_my_order.*

class MyOrderActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_my_order

    override fun initView() {
        toolbarTitle.text = "我的订单"
        val ss = arrayOf(getString(R.string.all), getString(R.string.to_be_paid), getString(R.string.have_to_pay))
        val list = arrayListOf<Fragment>()
        list.add(MyOrderFragment().instance(0))
        list.add(MyOrderFragment().instance(1))
        list.add(MyOrderFragment().instance(2))
        sliding_tab.setViewPager(view_pager, ss, this, list)
        sliding_tab.setIndicatorColor(Color.parseColor(Utils.getThemeColor(context)))
        sliding_tab.setTextSelectColor(getColor(R.color.color_black))
    }

}
