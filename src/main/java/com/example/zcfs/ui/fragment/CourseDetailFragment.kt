/*
 * Shows the details of one course: its HTML description in a WebView, an optional pay bar and an
 * optional row that copies a courseware address. onCreate unpacks the ClassDetailBean from the
 * arguments and copies its nullable fields into non-null locals. initView reads those locals and
 * the bean's flags to set up the views. loadData is empty, so all setup runs in initView.
 */
package com.example.zcfs.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.example.zcfs.R
import com.example.zcfs.base.BaseFragment
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.HtmlColorUtil
import com.example.zcfs.util.Utils
import kotlinx.android.synthetic.main.fragment_course_detail.view.*

class CourseDetailFragment : BaseFragment() {

    private var list = mutableListOf<ClassDetailBean>()
    private var data: ClassDetailBean? = null
    // These defaults remain when the bean's goods_type or content is null: type 0 never shows the
    // pay bar, and an empty string is loaded as the page body.
    private var goodsType = 0
    private var content = ""

    fun instance(data: ClassDetailBean): CourseDetailFragment {
        val fragment = CourseDetailFragment()
        val bundle = Bundle()
        bundle.putParcelable("data", data)
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the "data" argument is missing, the double-bang on the next line throws.
        data = arguments!!.getParcelable("data")
        if (data!!.goods_type != null) {
            goodsType = data!!.goods_type!!
        }
        if (data!!.content != null) {
            content = data!!.content!!
        }
        if (data!!.related_goods != null) {
            if (data!!.related_goods!!.size > 0) {
                list.addAll(data!!.related_goods!!)
            }
        }

    }
    override fun getLayoutId(): Int = R.layout.fragment_course_detail

    override fun initView() {
        if (data!!.is_must_buy != null) {
            // The pay bar is shown only for is_must_buy 1 combined with goods type 4; in every
            // other case it keeps the layout's visibility.
            if (data!!.is_must_buy == 1 && goodsType == 4) {
                view!!.ll_pay.visibility = View.VISIBLE
            }
        }

        val settings = view!!.web_view.settings
        settings.javaScriptEnabled = true
        //是否允许访问文件
        settings.allowFileAccess = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true// 是否使用viewport

        settings.loadWithOverviewMode = true//是否使用overview mode加载页面，默认false

        settings.defaultTextEncodingName = "UTF-8" //设置编码格式


        // The raw content is recoloured by HtmlColorUtil and then wrapped by Utils.getHtmlData
        // before it is loaded as UTF-8 HTML.
        view!!.web_view.loadData(Utils.getHtmlData(HtmlColorUtil.changeHtmlColor(content)), "text/html;charset=UTF-8", null)
        if (data!!.is_copy != null) {
            if (data!!.is_copy == 1) {
                // Returning true consumes the long press, so the WebView does not start its own
                // text selection when is_copy is 1.
                view!!.web_view!!.setOnLongClickListener(View.OnLongClickListener { true }) //屏蔽长按事件
            }
        }

        // The download row appears only for is_ware 1 or 2, and its icon text takes the theme
        // colour.
        if (data!!.is_ware == 1 || data!!.is_ware == 2) {
            view!!.rl_download.visibility = View.VISIBLE
            view!!.iv_book.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
            view!!.rl_download.setOnClickListener {
                // An is_ware_down of 0 means the course has not been bought; null or any other
                // value goes on to the address check.
                if (data!!.is_ware_down != null && data!!.is_ware_down == 0) {
                    ToastUtil.showShortToast(context, "请先购买课程")
                } else {
                    // The double-bang throws if ware_address is null; an empty address shows a
                    // toast instead.
                    if (data!!.ware_address!!.isEmpty()) {
                        ToastUtil.showShortToast(context, "课件下载内容为空")
                    } else {
                        // Nothing is downloaded here: the address is put on the clipboard as plain
                        // text and the user is told it was copied.
                        val cm =
                            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val mClipData = ClipData.newPlainText("Label", data!!.ware_address)
                        cm.setPrimaryClip(mClipData)
                        ToastUtil.showShortToast(context, "课件地址已复制到剪切板")
                    }
                }
            }

        }

    }

    override fun loadData() {
    }


}
