package com.example.zcfs.ui.activity

import android.graphics.Color
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.UnreadNumBean
import com.example.zcfs.ui.fragment.ShopMessageFragment
import com.example.zcfs.util.Utils
import com.flyco.tablayout.SlidingTabLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShopMessageActivity:BaseActivity(){
    override fun initView() {
        val title = arrayOf(
            getString(R.string.shop_message),
            getString(R.string.shop_notice)
        )
        val fragment = ArrayList<Fragment>()
        fragment.add(ShopMessageFragment().instance(0))
        fragment.add(ShopMessageFragment().instance(1))
        findViewById<SlidingTabLayout>(R.id.sliding_tab).setViewPager(
            findViewById(R.id.view_pager),
            title,
            this,
            fragment
        )
        findViewById<SlidingTabLayout>(R.id.sliding_tab).setIndicatorColor(Color.parseColor(Utils.getThemeColor(context)))
        findViewById<SlidingTabLayout>(R.id.sliding_tab).setTextSelectColor(Color.parseColor(Utils.getThemeColor(context)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_shop_message

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(unreadNumBean: UnreadNumBean) {
        if (unreadNumBean.isHaveUnread == 0) {
            findViewById<SlidingTabLayout>(R.id.sliding_tab).hideMsg(unreadNumBean.position)
        } else {
            findViewById<SlidingTabLayout>(R.id.sliding_tab).showMsg(unreadNumBean.position, 0)
            findViewById<SlidingTabLayout>(R.id.sliding_tab).setMsgMargin(unreadNumBean.position,20f,12f)
        }
    }
}
