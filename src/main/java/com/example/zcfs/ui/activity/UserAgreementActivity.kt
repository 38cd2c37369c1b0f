/*
 * Shows either the user agreement or the privacy policy in a WebView, depending on the intent's
 * type extra.
 */
package com.example.zcfs.ui.activity

import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import kotlinx.android.synthetic.main.activity_user_agreement.*

/**
 * 用户协议
 */
class UserAgreementActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_user_agreement
    }

    override fun initView() {
        val type = intent.getIntExtra("type",0)
        // A missing extra defaults to 0, which shows the agreement; any other value shows the
        // privacy policy.
        if(type == 0){
            toolbar_title.text = "用户协议"
            web_view.loadUrl("https://www.agreement-host.example/user.html")
        }else{
            toolbar_title.text = "隐私政策"
            web_view.loadUrl("https://www.agreement-host.example/privacy.html")
        }
    }
}
