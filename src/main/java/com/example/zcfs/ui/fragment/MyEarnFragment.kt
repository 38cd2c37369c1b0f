/*
 * Shows the user's earnings summary. initView wires the click handlers, configures the WebView and
 * asks MyEarnPresenter to load. The presenter answers through success, networkError or error, and
 * each of them dismisses the dialog that was shown before the request. success fills in the
 * profile, balance and period totals and renders the rebate rule HTML in the WebView. The fragment
 * stays registered on the default EventBus from onCreate to onDestroy, so a posted
 * RefreshMoneyBean triggers another load, and isFreeze carries the last loaded status into the
 * withdrawal screen.
 */
package com.example.zcfs.ui.fragment

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.example.zcfs.R
import com.example.zcfs.base.BaseFragment
import com.example.zcfs.model.entity.MyEarnBean
import com.example.zcfs.model.entity.RefreshMoneyBean
import com.example.zcfs.presenter.MyEarnPresenter
import com.example.zcfs.ui.activity.TakeMoneyActivity
import com.example.zcfs.ui.contract.MyEarnContract
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.HtmlColorUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.util.glide.GlideUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的赚钱页面
 */
class MyEarnFragment : BaseFragment(), MyEarnContract.View {
    private var presenter: MyEarnPresenter? = null
    /**
     * Holds the last status received in success; it stays 0 until the first load completes, so
     * tapping withdraw before then passes 0.
     */
    private var isFreeze = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration is tied to the fragment rather than its view, so refresh events can arrive
        // while no view exists; success checks for that.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getLayoutId(): Int = R.layout.fragment_my_earn

    override fun initView() {
        // The presenter is created and bound to this view here, so nothing may call load before
        // initView has run.
        presenter = MyEarnPresenter().also { it.init(this) }
        val webView: WebView = requireView().findViewById(R.id.web_view)
        val webSettings = webView.settings
        // These settings apply to the rebate rule HTML that success later passes to loadData.
        webSettings.javaScriptEnabled = true
        webSettings.allowFileAccess = true
        webSettings.domStorageEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.defaultTextEncodingName = "UTF-8"

        requireView().findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            activity?.onBackPressed()
        }
        requireView().findViewById<TextView>(R.id.tv_go_take).setOnClickListener {
            val bundle = Bundle()
            // Passes the status from the latest success under the key freeze, e.g. 1 when the
            // freeze banner was shown.
            bundle.putInt("freeze", isFreeze)
            StartActivityUtil.start(activity, TakeMoneyActivity::class.java, bundle)
        }
        requireView().findViewById<LinearLayout>(R.id.ll_make_money).setOnClickListener {
            //弹出分享窗口
            ShareFragment().newInstance("https://www.app.example/wechat", "首页", "home").show(childFragmentManager, "分享")
        }
        // Shown before the request; every presenter callback dismisses it, so a callback that
        // skipped dismiss would leave it on screen.
        dialog.show()
        presenter?.load()
    }

    /**
     * Loading is started from initView instead, so this hook has nothing to do.
     */
    override fun loadData() {

    }

    override fun success(data: MyEarnBean) {
        dialog.dismiss()
        // The response can arrive after the view was destroyed; without this check requireView
        // would throw.
        if (view == null) return
        requireView().findViewById<TextView>(R.id.tv_name).text = data.nickname
        GlideUtil.loadHead(context, data.avatar, requireView().findViewById(R.id.iv_head))
        requireView().findViewById<TextView>(R.id.tv_marker).text = data.level_title
        // Status 1 reveals the freeze banner; any other status hides it.
        if(data.status == 1){
            requireView().findViewById<RelativeLayout>(R.id.rl_freeze).visibility = View.VISIBLE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rl_freeze).visibility = View.GONE
        }
        isFreeze = data.status
        requireView().findViewById<TextView>(R.id.tv_get_time).text = "每月${data.withdraw_day}号可提现上月收益"
        requireView().findViewById<TextView>(R.id.tv_money).text = data.balance.toString()
        requireView().findViewById<TextView>(R.id.tv_wait_money).text = data.tobe_balance
        // The notice is shown when apply_money is positive but reports apply_count, e.g.
        // apply_money 50 with apply_count 2 reads as two withdrawals in progress.
        if(data.apply_money > 0){
            requireView().findViewById<TextView>(R.id.tv_have_apply).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_have_apply).text = "您有${data.apply_count}笔金额正在提现中"
        } else {
            requireView().findViewById<TextView>(R.id.tv_have_apply).visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.tv_today_money).text = data.today_money.toString()
        requireView().findViewById<TextView>(R.id.tv_yesterday_money).text = data.yesterday_money.toString()
        requireView().findViewById<TextView>(R.id.tv_month_money).text = data.month_money.toString()
        requireView().findViewById<TextView>(R.id.tv_last_month_money).text = data.premonth_money.toString()
        val webView: WebView = requireView().findViewById(R.id.web_view)
        // The rule HTML has its colours changed by HtmlColorUtil and is then wrapped by
        // Utils.getHtmlData; the encoding argument is null because the charset is given in the
        // MIME type.
        webView.loadData(Utils.getHtmlData(HtmlColorUtil.changeHtmlColor(data.rebate_rule_content)), "text/html;charset=UTF-8", null)
    }

    override fun networkError() {
        dialog.dismiss()
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    /**
     * Runs on the main thread, so the reload starts there; no dialog is shown for it, though
     * success still calls dismiss.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshMoneyBean) {
        //刷新我的收益数据
        presenter?.load()
    }
}
