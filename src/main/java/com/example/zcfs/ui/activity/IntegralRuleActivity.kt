/*
 * Shows the points rules in two lists, one for how points are earned and one for how they are
 * spent, each in a RecyclerView with its own IntegralRuleAdapter. initView binds the adapters to
 * the backing lists and then starts the presenter load. success refills those same lists and
 * notifies the adapters, so the adapters must exist before any result arrives.
 */
package com.example.zcfs.ui.activity

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.IntegralRuleBean
import com.example.zcfs.presenter.IntegralRulePresenter
import com.example.zcfs.ui.adapter.IntegralRuleAdapter
import com.example.zcfs.ui.contract.IntegralRuleContract
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import kotlinx.android.synthetic.main.activity_integral_rule.*

class IntegralRuleActivity : BaseActivity(), IntegralRuleContract.View {

    override fun initView() {
        toolbarTitle.text = getString(R.string.integral_rule)
        tv_get_title.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        tv_use_title.setTextColor(Color.parseColor(Utils.getThemeColor(context)))

        recycler_get.layoutManager = LinearLayoutManager(context)
        // The adapter holds listGet itself, so later changes to that list appear after
        // notifyDataSetChanged.
        adapterGet = IntegralRuleAdapter(R.layout.item_integral_rule, listGet)
        recycler_get.adapter = adapterGet
        recycler_use.layoutManager = LinearLayoutManager(context)
        adapterUse = IntegralRuleAdapter(R.layout.item_integral_rule, listUse)
        recycler_use.adapter = adapterUse
        ll_support.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Utils.goSupportActivity(this@IntegralRuleActivity)
            }
        })
        val integralRulePresenter = IntegralRulePresenter()
        integralRulePresenter.init(this)
        dialog.show()
        // The load starts last, after both adapters are assigned, so success can use them with !!.
        integralRulePresenter.load()
    }

    // These lists are created with the activity, before initView runs, so the adapters receive
    // non-null lists.
    private val listGet: MutableList<String> = ArrayList()
    private val listUse: MutableList<String> = ArrayList()
    private var adapterGet: IntegralRuleAdapter? = null
    private var adapterUse: IntegralRuleAdapter? = null

    override fun success(data: IntegralRuleBean) {
        dialog.dismiss()
        // Clearing first replaces the rules rather than appending, so a repeated load does not
        // duplicate them.
        listGet.clear()
        listUse.clear()
        listGet.addAll(data.sendRule)
        listUse.addAll(data.cashRule)
        adapterGet!!.notifyDataSetChanged()
        adapterUse!!.notifyDataSetChanged()
    }

    override fun networkError() {
        dialog.dismiss()
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_integral_rule
    }
}
