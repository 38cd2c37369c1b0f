/*
 * Shows the about-us page. The view is configured, then the presenter is asked to load HTML while
 * a loading dialog is shown, and each of the four view callbacks dismisses that dialog. On
 * success, hex text colors in the HTML are rewritten in rgb() form before the web view renders it.
 */
package com.example.zcfs.ui.activity

import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.presenter.AboutUsPresenter
import com.example.zcfs.ui.contract.AboutUsContract
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import kotlinx.android.synthetic.main.activity_about_us.*
import java.util.regex.Pattern

class AboutUsActivity : BaseActivity(), AboutUsContract.View {

    override fun getLayoutId() = R.layout.activity_about_us

    override fun initView() {
        setToolBarTitle(getString(R.string.about_us))
        ll_support.setOnClickListener { Utils.goSupportActivity(this) }

        web_view.settings.javaScriptEnabled = true
        web_view.settings.allowFileAccess = true
        web_view.settings.domStorageEnabled = true
        web_view.settings.useWideViewPort = true
        web_view.settings.loadWithOverviewMode = true
        web_view.settings.defaultTextEncodingName = "UTF-8"
        val presenter = AboutUsPresenter()
        presenter.init(this)
        // The dialog is shown before load() so that whichever callback answers has a dialog to
        // dismiss.
        dialog.show()
        presenter.load()
    }

    override fun success(data: String) {
        dialog.dismiss()
        var data2 = data
        // Turn hex colors ("color:#rrggbb") into rgb() notation
        val pattern = Pattern.compile("color:#[0-9a-fA-F]{6}(?!\\w)")
        val matcher = pattern.matcher(data)
        while (matcher.find()) {
            val red = matcher.group().substring(7, 9).toInt(16)
            val green = matcher.group().substring(9, 11).toInt(16)
            val blue = matcher.group().substring(11).toInt(16)
            val buffer = StringBuffer()
            buffer.append("color:rgb(").append(red).append(",").append(green).append(",").append(blue).append(")")
            // The matcher scans the unchanged data, while replace swaps every copy in data2. A
            // repeated color is therefore converted on its first match, and later matches find
            // nothing left to replace.
            data2 = data2.replace(matcher.group(), buffer.toString())
        }
        web_view.loadData(Utils.getHtmlData3(data2), "text/html;charset=UTF-8", null)
    }

    override fun networkError() {
        dialog.dismiss()
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    override fun showFailed(msg: String) {
        dialog.dismiss()
    }

}
