/*
 * Shows the full text of one notice whose id arrives in the launching intent, using
 * MessageDetailPresenter to fetch it and a WebView to render its HTML body. initView configures
 * the WebView, shows the loading dialog and starts the load. The presenter then calls back into
 * success, error or networkError, and each of these dismisses that dialog. Before rendering,
 * success rewrites six-digit hex colours in the content into rgb() form.
 */
package com.example.zcfs.ui.activity

import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.NoticeBean
import com.example.zcfs.presenter.MessageDetailPresenter
import com.example.zcfs.ui.contract.MessageDetailContract
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import java.util.regex.Pattern

class ShopMessageDetailActivity : BaseActivity(), MessageDetailContract.View {

    override fun getLayoutId(): Int {
        return R.layout.activity_shop_message_detail
    }

    override fun initView() {
        // A missing extra falls back to id 0, which is still passed to the presenter.
        val id = intent.getIntExtra("id", 0)
        val webView = findViewById<WebView>(R.id.web_view)
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.allowFileAccess = true
        webSettings.domStorageEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.defaultTextEncodingName = "UTF-8"

        findViewById<LinearLayout>(R.id.ll_support).setOnClickListener {
            Utils.goSupportActivity(this)
        }

        val presenter = MessageDetailPresenter()
        presenter.init(this)
        // Shown before load so that whichever callback the presenter fires has a dialog to
        // dismiss.
        dialog.show()
        presenter.load(id)
    }

    override fun success(data: NoticeBean) {
        dialog.dismiss()
        toolbarTitle.text = data.title
        // Blank spaces overwrite whatever subtitle text the base layout holds.
        subTitle.text = "   "
        findViewById<TextView>(R.id.tv_title).text = data.title
        findViewById<TextView>(R.id.tv_time).text = data.publish_time

        // Convert hex colours like "color:#rrggbb" into "color:rgb(r,g,b)"
        val pattern = Pattern.compile("color:#[0-9a-fA-F]{6}(?!\\w)")
        // The matcher scans the original string even while data.content is reassigned below;
        // repeated colours are all replaced on their first match, so later finds of the same text
        // change nothing.
        val matcher = pattern.matcher(data.content)
        while (matcher.find()) {
            // "color:#" is seven characters, so "color:#ff8000" yields "ff", "80" and "00", giving
            // "color:rgb(255,128,0)".
            val r = matcher.group().substring(7, 9)
            val g = matcher.group().substring(9, 11)
            val b = matcher.group().substring(11)

            val sb = StringBuffer()
            sb.append("color:rgb(")
                .append(Integer.parseInt(r, 16))
                .append(",")
                .append(Integer.parseInt(g, 16))
                .append(",")
                .append(Integer.parseInt(b, 16))
                .append(")")
            data.content = data.content.replace(matcher.group(), sb.toString())
        }

        val webView = findViewById<WebView>(R.id.web_view)
        webView.loadData(Utils.getHtmlData(data.content), "text/html;charset=UTF-8", null)
    }

    override fun networkError() {
        dialog.dismiss()
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }
}
