/*
 * Renders one HTML string from the arguments in a WebView, recoloured and wrapped as a full page.
 * It has no remote loading, and JavaScript stays at the WebView default.
 */
package com.example.zcfs.ui.fragment

import android.os.Bundle
import com.example.zcfs.R
import com.example.zcfs.base.BaseFragment
import com.example.zcfs.util.HtmlColorUtil
import com.example.zcfs.util.Utils
import kotlinx.android.synthetic.main.layout_home_web.view.*

/**
 * The teacher's introduction (HTML) tab, in the web block layout of the home page.
 */
class TeacherIntroduceFragment : BaseFragment() {
    private var content = ""

    // This is a member, so a throwaway instance is needed to build the real one. A null content is
    // stored as null.
    fun instance(content: String?): TeacherIntroduceFragment {
        val fragment = TeacherIntroduceFragment()
        val bundle = Bundle()
        bundle.putString("content", content)
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or null content becomes an empty string, so the page loads blank instead of
        // failing.
        content = arguments?.getString("content") ?: ""
    }

    override fun getLayoutId(): Int = R.layout.layout_home_web

    override fun initView() {
        // Setting UTF-8 here and in the MIME type keeps non-ASCII text readable.
        view!!.web_home.settings.defaultTextEncodingName = "UTF-8"
        view!!.web_home.loadData(Utils.getHtmlData(HtmlColorUtil.changeHtmlColor(content)), "text/html;charset=UTF-8", null)
    }

    override fun loadData() {
    }
}
