/*
 * Shows each question in a list as HTML in a WebView, with a theme-colored question-type tag, the
 * subject and where the question came from. The title's HTML passes through
 * HtmlColorUtil.changeHtmlTag and then Utils.getQuestionHtmlDataCopy before loading.
 */
package com.example.zcfs.ui.adapter

import android.graphics.Color
import android.webkit.WebView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.R
import com.example.zcfs.model.entity.QuestionChapterBean
import com.example.zcfs.util.HtmlColorUtil
import com.example.zcfs.util.Utils

class QuestionListAdapter(layoutResId: Int, data: List<QuestionChapterBean>) :
    BaseQuickAdapter<QuestionChapterBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: QuestionChapterBean) {
        var tvTitle = helper.getView<WebView>(R.id.tv_title)
        var webSettings = tvTitle.settings
        // JavaScript, file access and DOM storage are turned on for the rendered question HTML.
        // The wide viewport with overview mode scales the page to the view's width.
        webSettings.javaScriptEnabled = true;
        webSettings.allowFileAccess = true;
        webSettings.domStorageEnabled = true;
        webSettings.useWideViewPort = true;
        webSettings.loadWithOverviewMode = true;
        // A null base URL and history URL load the markup directly as UTF-8 HTML.
        tvTitle.loadDataWithBaseURL(
            null,
            Utils.getQuestionHtmlDataCopy(HtmlColorUtil.changeHtmlTag(item.title)),
            "text/html",
            "utf-8",
            null
        )

        var tvType = helper.getView<TextView>(R.id.tv_question_type)
        tvType.setText(Utils.getQuestionTypeImage(item.type_id))

        tvType.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        // The "#1a" prefix adds an alpha byte in #AARRGGBB form, giving the tag a faint
        // theme-colored background behind theme-colored text.
        Utils.setViewColor(tvType, Utils.getThemeColor(mContext).replace("#", "#1a"))

        helper.setText(R.id.tv_subject, item.subject_title)
            .setText(R.id.tv_question_from, Utils.getQuestionFrom(item.mode))
        var tvSub = helper.getView<TextView>(R.id.tv_subject)
        tvSub.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
    }
}
