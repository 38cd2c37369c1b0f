package com.example.zcfs.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.entity.JoinPromoteBean
import com.example.zcfs.model.entity.LoginStateBean
import com.example.zcfs.presenter.ApplyJoinPresenter
import com.example.zcfs.presenter.JoinPromotePresenter
import com.example.zcfs.ui.adapter.JoinCourseAdapter
import com.example.zcfs.ui.contract.ApplyJoinContract
import com.example.zcfs.ui.contract.JoinPromoteContract
import com.example.zcfs.ui.fragment.RefuseReasonFragment
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.HtmlColorUtil
import com.example.zcfs.util.Utils
import kotlinx.android.synthetic.main.activity_join_promote.*
import org.greenrobot.eventbus.EventBus

/**
 * 加入推广: the recruitment title and rules (a web page), the conditions (a consumption amount
 * and/or one of the listed courses to buy, each marked met or not), the state of the user's
 * application and the apply button. A refused application shows its reason and may be sent
 * again; a pending one waits for review.
 */
class JoinPromoteActivity : BaseActivity(), JoinPromoteContract.View, ApplyJoinContract.View {

    private var data: JoinPromoteBean? = null
    private lateinit var presenter: JoinPromotePresenter
    private lateinit var applyPresenter: ApplyJoinPresenter
    private val goods = mutableListOf<ClassDetailBean>()

    override fun getLayoutId(): Int = R.layout.activity_join_promote

    override fun initView() {
        setToolBarTitle(R.string.join_promote)
        ll_support.setOnClickListener { Utils.goSupportActivity(this) }
        web_view.settings.defaultTextEncodingName = "UTF-8"
        recycler_view.layoutManager = LinearLayoutManager(context)
        val adapter = JoinCourseAdapter(R.layout.item_join_course, goods)
        recycler_view.adapter = adapter
        // A listed course opens its page, where it can be bought to meet the condition.
        adapter.setOnItemClickListener { _, _, position -> Utils.goCourseDetailActivity(this, goods[position]) }
        tv_apply.setOnClickListener { apply() }
        presenter = JoinPromotePresenter()
        presenter.init(this)
        applyPresenter = ApplyJoinPresenter()
        applyPresenter.init(this)
        dialog.show()
        presenter.load()
    }

    /** status (rebate_status) of a sent application: 1 under review, 2 accepted, 3 refused. */
    private fun refused(bean: JoinPromoteBean) = bean.has_apply == 1 && bean.status == 3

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
        tv_title.text = data.title
        web_view.loadData(Utils.getHtmlData(HtmlColorUtil.changeHtmlColor(data.content)), "text/html;charset=UTF-8", null)
        val money = data.join_money?.toDoubleOrNull() ?: 0.0
        ll_join_money.visibility = if (money > 0) View.VISIBLE else View.GONE
        tv_join_money.text = "累计消费满 ¥${data.join_money}"
        tv_money_state.text = if (data.join_money_fail == 1) "未达成" else "已达成"
        goods.clear()
        goods.addAll(data.goods_list ?: listOf())
        recycler_view.adapter!!.notifyDataSetChanged()
        ll_join_goods.visibility = if (goods.isEmpty()) View.GONE else View.VISIBLE
        tv_goods_state.text = if (data.join_goods_fail == 1) "未达成" else "已达成"
        ll_condition.visibility = if (money > 0 || goods.isNotEmpty()) View.VISIBLE else View.GONE
        tv_status.text = when {
            data.is_rebate == 1 -> "您已是推广员"
            refused(data) -> "申请未通过：${data.remark ?: ""}"
            data.has_apply == 1 -> "申请审核中"
            else -> ""
        }
        tv_status.visibility = if (tv_status.text.isEmpty()) View.GONE else View.VISIBLE
        tv_apply.text = when {
            data.is_rebate == 1 -> "已是推广员"
            refused(data) -> "重新申请"
            data.has_apply == 1 -> "审核中"
            else -> "立即申请"
        }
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
