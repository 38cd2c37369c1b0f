/*
 * Shows the membership card page: the user's name and avatar, a horizontal list of card options,
 * the card description rendered in a WebView, and a buy or renew button. initView wires the views,
 * shows the loading dialog and asks VipDataPresenter to load, and success, error or networkError
 * always dismisses that dialog. success stores the response in detailBean and refills list, which
 * the buy and share buttons later read. The chosen option is kept in selectPosition and sent to
 * ConfirmOrderActivity with request code 404. When that returns RESULT_OK, onActivityResult opens
 * a new VipActivity and closes this one.
 */
package com.example.zcfs.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zcfs.R
import com.example.zcfs.base.ImmersionBaseActivity
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.entity.LoginStateBean
import com.example.zcfs.model.entity.VipDataBean
import com.example.zcfs.presenter.VipDataPresenter
import com.example.zcfs.ui.adapter.VipKindAdapter
import com.example.zcfs.ui.contract.VipDataContract
import com.example.zcfs.ui.fragment.PayDialogFragment
import com.example.zcfs.ui.fragment.ShareFragment
import com.example.zcfs.util.HtmlColorUtil
import com.example.zcfs.util.PrefUtil
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.util.glide.GlideUtil
import kotlinx.android.synthetic.main.activity_vip.*
import org.greenrobot.eventbus.EventBus

@Suppress("DEPRECATED_IDENTITY_EQUALS")
class VipActivity : ImmersionBaseActivity(), VipDataContract.View, BaseQuickAdapter.OnItemClickListener {
    /**
     * Index into list of the option the user tapped; goConfirmOrderActivity reads the goods_sn at
     * this index.
     */
    private var selectPosition: Int = 0
    private var adapter: VipKindAdapter? = null
    private var presenter: VipDataPresenter? = null
    /**
     * The same list instance is passed to VipKindAdapter, so success and onItemClick change the
     * adapter's data in place.
     */
    val list: MutableList<ClassDetailBean> = mutableListOf()
    /**
     * Stays null until the first success; the share button returns early while it is null.
     */
    var detailBean: VipDataBean? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_vip
    }

    override fun initView() {
        presenter = VipDataPresenter().apply { init(this@VipActivity) }
        // Names longer than 7 characters are cut to the first 7 followed by "...", so a
        // 10-character name shows 7 characters plus the dots.
        tv_name.text = if (PrefUtil.getUserName(context).length > 7) "${((PrefUtil.getUserName(context)).substring(0, 7))}..." else PrefUtil.getUserName(context)
        GlideUtil.loadHead(context, PrefUtil.getUserHead(context), iv_head)
        recycler_view.layoutManager = LinearLayoutManager(context, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false)
        adapter = VipKindAdapter(R.layout.item_vip_kind, list)
        recycler_view.adapter = adapter
        adapter!!.onItemClickListener = this
        web_view.settings.javaScriptEnabled = true
        web_view.settings.allowFileAccess = true
        web_view.settings.domStorageEnabled = true
        web_view.settings.useWideViewPort = true   //适配webView
        web_view.settings.loadWithOverviewMode = true
        web_view.settings.defaultTextEncodingName = "UTF-8"
        ll_support.setOnClickListener { Utils.goSupportActivity(this) }
        iv_top_back.setOnClickListener { onBackPressed() }
        tv_back.setOnClickListener { onBackPressed() }
        // The top bar appears once the content has scrolled more than 150 pixels and is hidden
        // again at 150 or less.
        scroll_view.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY > 150) {
                rl_top.visibility = View.VISIBLE
                tv_top_title.text = getString(R.string.vip_card)

            } else {
                rl_top.visibility = View.GONE
            }
        })
        bt_buy.setOnClickListener {
            if (list.isEmpty()) {
                ToastUtil.showShortToast(context, "暂无会员卡规格")
                return@setOnClickListener
            }
            // With no existing order the app goes straight to confirmation; otherwise a payment
            // dialog is shown first, and clicking any of its buttons still opens confirmation and
            // dismisses the dialog.
            if (detailBean!!.is_has_order != 1) {
                goConfirmOrderActivity()
            } else {
                val fragment = PayDialogFragment().instance(2)
                fragment.show(supportFragmentManager, "支付订单")
                fragment.setOnButtonClickListener(object : PayDialogFragment.OnButtonClickListener {
                    override fun onButtonClick(type: Int) {
                        goConfirmOrderActivity()
                        fragment.dismiss()
                    }
                })
            }
        }
        tv_share.setOnClickListener {
            // The share link comes from the loaded data, so sharing does nothing until success has
            // run.
            val fragment = ShareFragment().newInstance((detailBean ?: return@setOnClickListener).h5_link, "会员卡", "vip")
            fragment.show(supportFragmentManager, "分享")
        }
        // The dialog stays up until one of the three presenter callbacks dismisses it.
        dialog.show()
        presenter!!.load()
    }

    override fun success(data: VipDataBean) {
        dialog.dismiss()
        detailBean = data
        // Members see the expiry date and the button reads as renewal; everyone else gets a prompt
        // to join.
        if (data.is_vip !== 1) {
            iv_vip.visibility = View.GONE
            tv_phone.text = "您还不是会员，快去开通吧！"
        } else {
            iv_vip.visibility = View.VISIBLE
            iv_vip.setImageResource(R.mipmap.icon_vip_light)
            tv_phone.text = "${data.expire_time}到期"
            bt_buy.text = "立即续费"
        }
        // Checked after the member branch, so an expired card replaces the expiry text and icon
        // set above while keeping the button text.
        if (data.is_expired === 1) {
            iv_vip.visibility = View.VISIBLE
            tv_phone.text = "${data.expire_time} 已过期"
            iv_vip.setImageResource(R.mipmap.icon_vip_no_color)
        }
        list.clear()
        list.addAll(data.list)
        // The first option is preselected and its button label is applied below.
        if (list.size > 0)
            list[0].isSelect = 1
        adapter!!.setNewData(list)
        web_view.loadData(Utils.getHtmlData(HtmlColorUtil.changeHtmlColor(data.vip_text)), "text/html;charset=UTF-8", null)
        if (list.size > 0)
            setButtonName(0)
    }

    override fun networkError() {
        dialog.dismiss()
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        selectPosition = position
        // Only the tapped option keeps isSelect 1; all others are reset to 0 before the list is
        // redrawn.
        for (index in list.indices)
            if (index === position)
                list[index].isSelect = 1
            else
                list[index].isSelect = 0
        adapter!!.notifyDataSetChanged()
        setButtonName(position)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK)
            return
        // 404 is the request code passed by goConfirmOrderActivity. After a successful order, a
        // login-state event is posted and a fresh VipActivity replaces this one, so the page loads
        // again.
        if (requestCode === 404) {
            EventBus.getDefault().post(LoginStateBean(1))
            StartActivityUtil.start(this, VipActivity::class.java)
            onBackPressed()
        }
    }

    fun goConfirmOrderActivity() {
        val bundle = Bundle()
        bundle.putString("good_sn", list[selectPosition].goods_sn)
        StartActivityUtil.start(this, ConfirmOrderActivity::class.java, bundle, 404)
    }


    /**
     * Picks buy or renew wording from is_vip, and adds the rebate amount when is_rebate is 1 and
     * commission_money is above zero. For example, commission_money 5.0 gives a label ending in
     * "¥5.0". If neither condition matches, for example is_rebate 2, the current text is left
     * unchanged.
     */
    private fun setButtonName(position: Int) {
        if (detailBean?.is_vip !== 1) {
            if (list[position].is_rebate === 1 && list[position].commission_money.compareTo(0) === 1)
                bt_buy.text = "购买返¥${list[position].commission_money}"
            if (list[position].is_rebate === 0 || list[position].commission_money === 0.0)
                bt_buy.text = "立即购买"
        } else {
            if (list[position].is_rebate === 1 && list[position].commission_money.compareTo(0) === 1)
                bt_buy.text = "续费返¥${list[position].commission_money}"
            if (list[position].is_rebate === 0 || list[position].commission_money === 0.0)
                bt_buy.text = "立即续费"
        }
    }
}
