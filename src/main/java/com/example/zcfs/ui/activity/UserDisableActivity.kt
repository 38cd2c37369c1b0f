/*
 * A screen that only inflates its layout and sets the toolbar title to login.
 */
package com.example.zcfs.ui.activity

import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity

class UserDisableActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_user_disable
    }

    override fun initView() {
        setToolBarTitle("登录")
    }
}
