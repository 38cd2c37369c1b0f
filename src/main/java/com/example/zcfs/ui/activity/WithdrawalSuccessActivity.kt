/*
 * Confirms a withdrawal request and offers a single button, tinted with the app theme color, that
 * opens TakeMoneyActivity and closes this screen.
 */
package com.example.zcfs.ui.activity

import android.graphics.Color
import android.os.Bundle
import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.Utils
import kotlinx.android.synthetic.main.activity_withdrawal_success.*

/**
 * 提现成功
 */


class WithdrawalSuccessActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_withdrawal_success
    }

    override fun initView() {
        setToolBarTitle(getString(R.string.apply_withdrawal))
        tv_go_home.setBackgroundColor(Color.parseColor(Utils.getThemeColor(context)))

        tv_go_home.setOnClickListener {
            val bundle = Bundle()
            // An empty bundle is passed, so TakeMoneyActivity receives no extras from here.
            StartActivityUtil.start(this, TakeMoneyActivity::class.java, bundle)
            // Closing this screen right after starting the next one keeps it from remaining in the
            // back stack.
            onBackPressed()
        }

    }
}
