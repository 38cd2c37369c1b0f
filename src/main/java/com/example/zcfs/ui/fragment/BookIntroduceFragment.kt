/*
 * Shows one HTML string, passed in the arguments, in a WebView. The text is recoloured by
 * HtmlColorUtil and wrapped as a full page by Utils.getHtmlData. Nothing is fetched, so loadData
 * is empty.
 */
package com.example.zcfs.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.example.zcfs.R
import com.example.zcfs.base.BaseFragment
import com.example.zcfs.util.HtmlColorUtil
import com.example.zcfs.util.Utils
import kotlinx.android.synthetic.main.layout_home_web.view.*

/**
 * The e-book's introduction (HTML) tab, in the web block layout of the home page.
 */
class BookIntroduceFragment : BaseFragment() {
    // It stays empty when no argument was given, which gives a blank page.
    private var content = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        content = arguments?.getString("content") ?: ""
    }

    override fun getLayoutId(): Int = R.layout.layout_home_web

    override fun initView() {
        // JavaScript is turned on for this page, so any scripts in the content run.
        view!!.web_home.settings.javaScriptEnabled = true
        view!!.web_home.settings.defaultTextEncodingName = "UTF-8"
        // The charset is named both in the MIME type and in the default encoding so that Chinese
        // text is decoded as UTF-8.
        view!!.web_home.loadData(Utils.getHtmlData(HtmlColorUtil.changeHtmlColor(content)), "text/html;charset=UTF-8", null)
    }

    override fun loadData() {
    }

    companion object {
        @JvmStatic
        fun newInstance(content: String): Fragment = BookIntroduceFragment().apply {
            // The content is kept in the arguments, so it survives the fragment being recreated.
            arguments = Bundle().apply { putString("content", content) }
        }
    }
}
