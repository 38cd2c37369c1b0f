/*
 * Shows a toolbar with the technology-support title and loads a fixed support web page into the
 * layout's web view.
 */
package com.example.zcfs.ui.activity

import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import kotlinx.android.synthetic.main.activity_support.*

/**
 * 技术支持
 */
class SupportActivity:BaseActivity(){


    override fun getLayoutId(): Int {
        return R.layout.activity_support
    }

    override fun initView() {
        getToolbarTitle().text = getString(R.string.technology_support)
        web_view.loadUrl("https://m.support.example")
    }
}
