/*
 * Displays a web page from the intent's link in a WebView with JavaScript on and file access off,
 * and exposes a JsInterface to the page under the name control. The page can call goAdPage to open
 * a native screen through LinkToJump, or changeWebTitle to replace the toolbar text. Back presses
 * step back through the web history before they close the activity.
 */
package com.example.zcfs.ui.activity

import android.os.Handler
import android.view.KeyEvent
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.HomeModelBean
import com.example.zcfs.util.LinkToJump
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_link.*

class LinkActivity : BaseActivity() {

    override fun initView() {
        val title = intent.getStringExtra("title")
        val url = intent.getStringExtra("link")
        setToolBarTitle(title)
        val webSetting: WebSettings = web_view.settings
        webSetting.javaScriptEnabled = true
        web_view.addJavascriptInterface(JsInterface(this, toolbarTitle,handler), "control")
        web_view.settings.allowFileAccess = false
        webSetting.allowFileAccessFromFileURLs = false
        webSetting.allowUniversalAccessFromFileURLs = false
        webSetting.domStorageEnabled = true
        webSetting.useWideViewPort = true
        webSetting.loadWithOverviewMode = true
        webSetting.defaultTextEncodingName = "UTF-8"
        web_view.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Returning false lets the WebView load every link itself instead of passing it to
                // another app.
                return false
            }
        }
        web_view.loadUrl(url)
    }

    // The handler is created with the activity on the main thread, so posted work runs on the UI
    // thread.
    private val handler = android.os.Handler()

    //点击返回上一页面而不是退出浏览器
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && web_view.canGoBack()) {
            web_view.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_link
    }

    class JsInterface(val activity: AppCompatActivity, val tvTitle: TextView, val handler: Handler) {
        /**
         * @param jsonStr h5传过来的跳转信息json
         */
        @JavascriptInterface
        fun goAdPage(jsonStr: String) {
            val bean = Gson().fromJson(jsonStr, HomeModelBean::class.java)
            // When the page sends a title, the title and id are copied into cate_title and item_id
            // before the jump.
            if (bean.title != null) {
                bean.cate_title = bean.title
                bean.item_id = bean.id
            }
            LinkToJump.toJump(1, bean, activity)
        }

        /**
         * 改变标题
         */
        @JavascriptInterface
        fun changeWebTitle(title: String){
            // JavaScript interface methods are called off the main thread, so the TextView update
            // is posted through the handler.
            handler.post {
                tvTitle.text = title
            }
        }
    }
}
