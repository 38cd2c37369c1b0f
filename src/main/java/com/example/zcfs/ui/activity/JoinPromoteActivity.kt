package com.example.zcfs.ui.activity

import android.graphics.Color
import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.JoinPromoteBean
import com.example.zcfs.model.entity.LoginStateBean
import com.example.zcfs.presenter.ApplyJoinPresenter
import com.example.zcfs.presenter.JoinPromotePresenter
import com.example.zcfs.ui.contract.ApplyJoinContract
import com.example.zcfs.ui.contract.JoinPromoteContract
import com.example.zcfs.ui.fragment.RefuseReasonFragment
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import kotlinx.android.synthetic.main.activity_about_us.*
import org.greenrobot.eventbus.EventBus

/**
 * 加入推广: the recruitment rules with the conditions (a consumption amount and/or courses to
 * buy) in a web page, and "申请" in the toolbar. A refused application shows its reason and may
 * be sent again; a pending one waits for review. The page has the about-us layout (toolbar,
 * support button, web view).
 */
class JoinPromoteActivity : BaseActivity(), JoinPromoteContract.View, ApplyJoinContract.View {

    private var data: JoinPromoteBean? = null
    private lateinit var presenter: JoinPromotePresenter
    private lateinit var applyPresenter: ApplyJoinPresenter

    override fun getLayoutId(): Int = R.layout.activity_about_us

    override fun initView() {
        setToolBarTitle(R.string.join_promote)
        ll_support.setOnClickListener { Utils.goSupportActivity(this) }
        web_view.settings.defaultTextEncodingName = "UTF-8"
        subTitle.text = "申请"
        subTitle.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        subTitle.setOnClickListener { apply() }
        presenter = JoinPromotePresenter()
        presenter.init(this)
        applyPresenter = ApplyJoinPresenter()
        applyPresenter.init(this)
        dialog.show()
        presenter.load()
    }

    /** status 2 is a refused application; any other status of a sent one is under review. */
    private fun refused(bean: JoinPromoteBean) = bean.has_apply == 1 && bean.status == 2

    private fun apply() {
        val bean = data ?: return
        when {
            bean.is_rebate == 1 -> ToastUtil.showShortToast(context, "您已是推广员")
            bean.has_apply == 1 && !refused(bean) -> ToastUtil.showShortToast(context, "申请审核中")
            else -> {
                dialog.show()
                applyPresenter.load()
            }
        }
    }

    override fun success(data: JoinPromoteBean) {
        dialog.dismiss()
        this.data = data
        val html = StringBuilder(data.content ?: "")
        val money = data.join_money
        val goods = data.goods_list ?: listOf()
        if (!(money.isNullOrEmpty() || money.toDoubleOrNull() == 0.0) || goods.isNotEmpty()) {
            html.append("<h4>申请条件</h4>")
            if (!(money.isNullOrEmpty() || money.toDoubleOrNull() == 0.0)) html.append("<p>累计消费满 ¥$money</p>")
            if (goods.isNotEmpty()) {
                html.append("<p>购买以下任一课程：</p><ul>")
                goods.forEach { html.append("<li>${it.goods_name} ¥${it.price}</li>") }
                html.append("</ul>")
            }
        }
        web_view.loadData(Utils.getHtmlData(html.toString()), "text/html;charset=UTF-8", null)
        if (refused(data)) {
            RefuseReasonFragment.newInstance(data.remark ?: "").show(supportFragmentManager, "拒绝原因")
        }
    }

    override fun success(data: String) {
        ToastUtil.showShortToast(context, "申请已提交")
        // The mine tab reloads the user (and its is_rebate) on this event.
        EventBus.getDefault().post(LoginStateBean(1))
        presenter.load()
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    override fun networkError() {
        dialog.dismiss()
    }
}
