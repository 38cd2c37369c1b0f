/*
 * Hosts an order's payment web page in a WebView and hands payment-app URLs over to outside apps.
 * initView reads the order and pay_type extras, configures the WebView and loads mweb_url. A
 * Referer header is added only for pay type 1. shouldOverrideUrlLoading decides whether each URL
 * is sent out as an intent or loaded in the view. onResume uses isGo and notFirst to decide when
 * to return RESULT_OK and close.
 */
package com.example.zcfs.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.OrderBean
import com.example.zcfs.util.ToastUtil

import kotlinx.android.synthetic.main.activity_h5_pay.*

class H5PayActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_h5_pay
    }

    private var data: OrderBean? = null

    // Defaults to 1, both here and in the getIntExtra fallback.
    private var payType: Int? = 1
    // Set once any page finishes loading; after that, the next onResume closes the screen with
    // RESULT_OK.
    private var isGo = false

    // Stays false until the first onResume has run, so the resume at launch does not close the
    // screen.
    private var notFirst = false

    override fun initView() {
        toolbarTitle.text = "支付"

        data = intent.getParcelableExtra("order")

        payType = intent.getIntExtra("pay_type", 1)


        web_view.settings.javaScriptEnabled = true
        web_view.settings.setSupportMultipleWindows(true)

        web_view.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Alipay app-launch URLs are matched in either letter case. The check above 23
                // also catches URLs where "platformapi" and "startApp" are not next to each other.
                if (url.contains("platformapi/startApp")
                        || url.contains("platformapi/startapp")) {
                    startAlipay(url)
                } else if (Build.VERSION.SDK_INT > 23 && url.contains("platformapi") && (url.contains("startApp") || url.contains("startapp"))) {
                    startAlipay(url)
                } else if (url.startsWith("upwrp://uppayservice/?")) {
                    startAlipay(url)
                } else if (url.startsWith("weixin://wap/pay?")) {
                    val ent = Intent()
                    ent.action = "android.intent.action.VIEW"
                    ent.data = Uri.parse(url)
                    // If no app can handle the weixin URL, startActivity throws, and a toast
                    // reports that the app is missing.
                    try {
                        startActivity(ent)
                    } catch (e: Exception) {
                        ToastUtil.showShortToast(this@H5PayActivity, "未安装微信")
                    }
                } else {
                    web_view.loadUrl(url)
                }

                // Always returns true, so the WebView never loads a URL by itself; plain URLs are
                // loaded explicitly in the else branch.
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

                isGo = true
            }
        }

        web_view.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // At 100 the bar is set to GONE. Later progress makes it visible again only if it
                // is INVISIBLE, not GONE.
                if (newProgress == 100 && progressBar1 != null) {
                    progressBar1.visibility = View.GONE//加载完网页进度条消失
                } else {
                    if (progressBar1 != null) {
                        if (View.INVISIBLE == progressBar1.visibility) {//开始加载网页时显示进度条
                            progressBar1.visibility = View.VISIBLE//开始加载网页时显示进度条
                        }
                    }
                    if (progressBar1 != null) {
                        progressBar1.progress = newProgress//更新进度
                    }
                }
                super.onProgressChanged(view, newProgress)
            }
        })

        // In the first two branches, any exception from loadUrl or from a missing order is caught
        // and shown as a toast; the last branch has no catch.
        if (payType == 1) {
            try {
                val referer = "https://www.shop.example"
                web_view.loadUrl(data!!.mweb_url, mapOf("Referer" to referer))
            } catch (e: Exception) {
                ToastUtil.showShortToast(this, "未安装微信")
            }
        } else if (payType == 2) {
            try {
                web_view.loadUrl(data!!.mweb_url)
            } catch (e: Exception) {
                ToastUtil.showShortToast(this,"未安装支付宝")
            }
        } else {
            web_view.loadUrl(data!!.mweb_url)
        }
    }

    // Sends the URL out as a browsable VIEW intent with no fixed component, so the system picks
    // the handling app; if none exists, a toast is shown.
    private fun startAlipay(url: String) {

        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.component = null
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.showShortToast(this, "未安装相应支付应用")
        }

    }

    // The WebView is stopped, emptied and destroyed after the base class teardown.
    override fun onDestroy() {
        super.onDestroy()

        web_view.stopLoading()

        web_view.removeAllViews()

        web_view.destroy()
    }

    // For pay type 2, the launch resume only sets notFirst. Returning from the payment app
    // triggers a second resume, which sets RESULT_OK and closes. Once any page has loaded, every
    // pay type closes this way.
    override fun onResume() {
        super.onResume()

        if (isGo) {
            setResult(Activity.RESULT_OK)
            onBackPressed()
        } else if (payType != 1 && notFirst) {
            setResult(Activity.RESULT_OK)
            onBackPressed()
        }

        if (!notFirst) {
            notFirst = true
        }


    }
}
