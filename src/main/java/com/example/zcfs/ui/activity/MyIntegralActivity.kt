/*
 * Shows the user's points: a header with the total and current points, and three tabbed
 * MyIntegralFragment pages built with "all", "send" and "reduce". The header values are not loaded
 * here. They arrive as UserIntegralBean events on EventBus, and the activity subscribes to these
 * from onCreate until onDestroy.
 */
package com.example.zcfs.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.example.zcfs.R
import com.example.zcfs.base.ImmersionBaseActivity
import com.example.zcfs.model.entity.UserIntegralBean
import com.example.zcfs.ui.fragment.MyIntegralFragment
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.Utils

import kotlinx.android.synthetic.main.activity_my_integral.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyIntegralActivity : ImmersionBaseActivity() {
    override fun initView() {
        Utils.setThemeColor(context, rl_top)
        val mTitles: Array<String?>
        // Title order must match fragment order, because tab i shows mTitles[i] for mFragments[i].
        mTitles = arrayOfNulls<String>(3)
        mTitles[0] = getString(R.string.all)
        mTitles[1] = getString(R.string.get)
        mTitles[2] = getString(R.string.use)

        val mFragments: java.util.ArrayList<Fragment>
        mFragments = java.util.ArrayList<Fragment>()
        mFragments.add(MyIntegralFragment().instance("all"))
        mFragments.add(MyIntegralFragment().instance("send"))
        mFragments.add(MyIntegralFragment().instance("reduce"))

        sliding_tab.setViewPager(view_pager, mTitles, this, mFragments)
        sliding_tab.setIndicatorColor(Color.parseColor(Utils.getThemeColor(context)))
        sliding_tab.setTextSelectColor(getColor(R.color.color_black))

        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        tv_integral_rule.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //跳转积分规则
                StartActivityUtil.start(this@MyIntegralActivity, IntegralRuleActivity::class.java)
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_integral
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts until onDestroy, so any UserIntegralBean posted while the activity
        // exists updates the header.
        EventBus.getDefault().register(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread because it writes to views. point passes through toLong before
     * display, so it is shown as a whole number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserIntegralBean) {
        tv_integral_total.text = "总积分：" + event.total_point
        tv_integral_num.text = event.point.toLong().toString()
    }
}
