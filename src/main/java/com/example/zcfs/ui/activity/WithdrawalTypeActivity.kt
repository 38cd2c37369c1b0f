/*
 * Lets the user withdraw their balance, either directly when the intent's type is 1 or offline to
 * an account they enter when it is any other value. initView wires every listener and then asks
 * WithdrawalDetailPresenter for the account details; the resulting bean supplies the balance
 * limit, the hint texts and the list of account types, so nothing that depends on it works until
 * it arrives. Three fields, bean, moneyEditTextOK and bankIndex, hold the form state, and the
 * apply button's colour is recomputed from them whenever input changes. Pressing apply validates
 * the form again and sends it through ApplyWithdrawalPresenter; success opens the success screen
 * and posts a balance-refresh event.
 */
package com.example.zcfs.ui.activity

import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.BankListBean
import com.example.zcfs.model.entity.RefreshMoneyBean
import com.example.zcfs.model.entity.WithdrawalDetailBean
import com.example.zcfs.presenter.ApplyWithdrawalPresenter
import com.example.zcfs.presenter.WithdrawalDetailPresenter
import com.example.zcfs.ui.contract.ApplyWithdrawalContract
import com.example.zcfs.ui.contract.WithdrawalDetailContract
import com.example.zcfs.ui.fragment.WithdrawalTypeFragment
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils

import org.greenrobot.eventbus.EventBus

/**
 * 提现账户类型页
 */
class WithdrawalTypeActivity : BaseActivity(), WithdrawalTypeFragment.OnWithdrawalTypeClickListener,
        WithdrawalDetailContract.View, ApplyWithdrawalContract.View, TextWatcher {

    //获取的数据bean
    private var bean: WithdrawalDetailBean? = null

    //提现金额是否有效
    private var moneyEditTextOK = 0

    //选择的提现账户类型在列表中的位置（-1：未选择）
    private var bankIndex = -1

    override fun getLayoutId(): Int {
        return R.layout.activity_withdrawal_type
    }

    override fun initView() {
        //标题
        setToolBarTitle(getString(R.string.select_withdrawal_type))
        // A type of 1 takes the direct branch everywhere below; any other value shows the offline
        // section, and only 2 also attaches the account watchers.
        val type = intent.getIntExtra("type", 0)
        //获取账户提现信息
        val mPresenter = WithdrawalDetailPresenter()
        mPresenter.init(this)
        //申请提现
        val applyPresenter = ApplyWithdrawalPresenter()
        applyPresenter.init(this)
        findViewById<TextView>(R.id.tv_type).text = if (type == 1) {
            getString(R.string.withdrawal_to_wechat)
        } else {
            findViewById<LinearLayout>(R.id.ll_offline_ui).visibility = View.VISIBLE
            getString(R.string.withdrawal_offline)
        }
        findViewById<RelativeLayout>(R.id.rl_account_type).setOnClickListener {
            // Until the details have loaded, bean or its method_list is null and the click does
            // nothing, so the picker is never opened without data.
            val fragment = WithdrawalTypeFragment.newInstance((bean?.method_list ?: return@setOnClickListener) as ArrayList<BankListBean>)
            fragment.show(supportFragmentManager, "账户类型")
            fragment.setOnWithdrawalTypeClickListener(this)//选择提现账户类型
        }
        findViewById<TextView>(R.id.tv_take_all).setOnClickListener { //全部提现
            // setText fires the amount watcher below, so an amount equal to the balance passes its
            // check and sets moneyEditTextOK to 1.
            findViewById<EditText>(R.id.et_money).setText(bean?.balance)
        }
        findViewById<EditText>(R.id.et_money).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                //监听提现金额改变
                if (s.isNotEmpty()) {
                    //输入金额时，金额字体加大加粗
                    findViewById<EditText>(R.id.et_money).textSize = 30f
                    findViewById<EditText>(R.id.et_money).typeface = Typeface.DEFAULT_BOLD
                    // Unparseable input and a balance that has not loaded yet both count as over
                    // the balance. For example, with a balance of "50.00", typing "60" or "abc"
                    // shows the warning and greys the button.
                    val amount = findViewById<EditText>(R.id.et_money).text.toString().toDoubleOrNull()
                    val balance = bean?.balance?.toDoubleOrNull()
                    if (amount == null || balance == null || amount > balance) {
                        //提现金额超出余额
                        findViewById<TextView>(R.id.tv_more_than).visibility = View.VISIBLE
                        setApplyButtonBackgroundColor(0)
                        moneyEditTextOK = 0
                    } else {
                        findViewById<TextView>(R.id.tv_more_than).visibility = View.GONE
                        moneyEditTextOK = 1
                        if (type == 1) {
                            setApplyButtonBackgroundColor(1)
                        } else {
                            // In the offline case the button only turns to the theme colour once
                            // the account type, account and name are also filled in.
                            checkEditTextEmpty()
                        }
                    }
                } else {
                    //金额未输入，字体恢复
                    findViewById<EditText>(R.id.et_money).textSize = 14f
                    findViewById<EditText>(R.id.et_money).typeface = Typeface.DEFAULT
                    setApplyButtonBackgroundColor(0)
                    moneyEditTextOK = 0
                }
            }
        })

        // These fields use the activity's own onTextChanged below rather than an anonymous
        // watcher.
        if (type == 2) {
            findViewById<EditText>(R.id.et_account).addTextChangedListener(this)//监听账户
            findViewById<EditText>(R.id.et_account_name).addTextChangedListener(this)//监听账户姓名
        }
        // The button's colour is only visual, so the checks are repeated here in order. For
        // example, "0" passes the balance check (0 ≤ balance) and sets the flag, but it is then
        // stopped by the "<= 0" test.
        findViewById<TextView>(R.id.tv_apply).setOnClickListener {
            var money = findViewById<EditText>(R.id.et_money).text.toString().trim()
            if (money.isEmpty()) {
                ToastUtil.showShortToast(context, "提现金额不能为空")
            } else if (moneyEditTextOK == 0) {
                ToastUtil.showShortToast(context, getString(R.string.take_money_more_than_balance))
            } else if (money.toDouble() <= 0) {
                ToastUtil.showShortToast(context, "提现金额不能为0")
            } else {
                if (type == 1) {
                    //微信提现
                    dialog.show()
                    applyPresenter.load(type, money, null, null, null, null)
                } else {
                    //线下提现
                    val remark = findViewById<EditText>(R.id.et_remark).text.toString().trim()
                    val account = findViewById<EditText>(R.id.et_account).text.toString().trim()
                    val bankZh = findViewById<EditText>(R.id.et_account_name).text.toString().trim()
                    if (account.isEmpty()) {
                        ToastUtil.showShortToast(context, "账户不能为空")
                    } else if (bankIndex == -1) {
                        ToastUtil.showShortToast(context, "账户类型不能为空")
                    } else if (bankZh.isEmpty()) {
                        ToastUtil.showShortToast(context, "账户姓名不能为空")
                    } else {
                        // bankIndex is a position in method_list reported by the picker, and the
                        // picker only opens after bean has loaded, so the !! relies on that order.
                        val bankId = bean?.method_list!![bankIndex].id
                        dialog.show()
                        applyPresenter.load(type, money, remark, bankId, account, bankZh)
                    }
                }
            }
        }
        // The loading dialog is closed in success, networkError or error, whichever callback the
        // presenter invokes.
        dialog.show()
        mPresenter.load()//获取账户提现信息
    }

    /**
     * 设置按钮颜色
     * @param type 0：灰色（无按钮事件）；1：主题色（有按钮事件）
     */
    private fun setApplyButtonBackgroundColor(type: Int) {
        // 0 gives color_cc; any other value parses the theme colour string from Utils with
        // Color.parseColor.
        if (type == 0) {
            findViewById<TextView>(R.id.tv_apply).setBackgroundColor(getColor(R.color.color_cc))
        } else {
            findViewById<TextView>(R.id.tv_apply).setBackgroundColor(Color.parseColor(Utils.getThemeColor(context)))
        }
    }

    /**
     * 检查xml中的EditText的输入框（线下提现的类型）
     */
    private fun checkEditTextEmpty() {
        // Each nested check must pass before the button turns to the theme colour. This method
        // never greys the button; the watchers do that when a field becomes empty or invalid.
        if (bankIndex != -1) {//判断账户类型是否为空
            if (findViewById<EditText>(R.id.et_account).text.toString().isNotEmpty()) {//判断账户是否为空
                if (findViewById<EditText>(R.id.et_account_name).text.toString().isNotEmpty()) {//判断账户姓名是否为空
                    if (moneyEditTextOK == 1) {//判断金额输入框是否有效
                        setApplyButtonBackgroundColor(1)
                    }
                }
            }
        }
    }

    /**
     * position indexes bean's method_list, which is the same list passed to the picker fragment.
     */
    override fun onWithdrawalTypeClick(position: Int) {
        //选择提现账户类型
        bankIndex = position
        findViewById<TextView>(R.id.tv_account_type).text = bean?.method_list!![position].title
        findViewById<TextView>(R.id.tv_account_type).setTextColor(getColor(R.color.color_black))
        checkEditTextEmpty()
    }

    /**
     * Storing bean here enables the account-type picker, the take-all action and the balance
     * comparison. The prefill calls setText, which also triggers the account watchers when type is
     * 2.
     */
    override fun success(data: WithdrawalDetailBean) {
        //获取账户提现信息
        dialog.dismiss()
        bean = data
        findViewById<TextView>(R.id.tv_take_least).text = "提现金额不得少于" + data.withdraw_money + "元"
        findViewById<EditText>(R.id.et_money).hint = "可提现" + data.balance + "元"
        if (data.account.isNotEmpty()) {
            findViewById<EditText>(R.id.et_account).setText(data.account)
        }
        if (data.account_name.isNotEmpty()) {
            findViewById<EditText>(R.id.et_account_name).setText(data.account_name)
        }
    }

    /**
     * The RefreshMoneyBean event lets any EventBus subscribers reload the balance before this
     * screen closes.
     */
    override fun success(data: String) {
        //申请提现
        dialog.dismiss()
        StartActivityUtil.start(this, WithdrawalSuccessActivity::class.java)
        //通知刷新余额
        EventBus.getDefault().post(RefreshMoneyBean())
        //关闭当前页面
        onBackPressed()
    }

    /**
     * Only the dialog is closed here, and no message is shown.
     */
    override fun networkError() {
        dialog.dismiss()
    }

    /**
     * msg comes from the presenter and is shown as it is.
     */
    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    /**
     * Serves both the account and account-name fields. Clearing either greys the button, and any
     * non-empty text re-runs the full check, so the button only takes the theme colour when every
     * field is valid.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s.isNotEmpty()) {
            checkEditTextEmpty()
        } else {
            setApplyButtonBackgroundColor(0)
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
}
