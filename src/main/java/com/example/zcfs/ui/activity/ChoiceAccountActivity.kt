/*
 * Lets the user merge two accounts tied to one phone number by choosing to keep either the
 * "mobile" or the "wechat" account. merge shows the loading dialog and hands the choice to
 * MergeAccountPresenter. The presenter answers through success, networkError or error, and each of
 * these dismisses that dialog. Success sends the user to LoginActivity.
 */
package com.example.zcfs.ui.activity

import android.widget.Button
import android.widget.TextView

import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.presenter.MergeAccountPresenter
import com.example.zcfs.ui.contract.MergeAccountContract
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.ToastUtil

class ChoiceAccountActivity : BaseActivity(), MergeAccountContract.View {
    private lateinit var presenter: MergeAccountPresenter


    override fun initView() {
        setToolBarTitle("合并账号")

        // Both extras are required: the !! makes the screen crash on start if either one is
        // missing.
        val phone = intent.getStringExtra("phone")!!
        val areaCode = intent.getStringExtra("area_code")!!

        presenter = MergeAccountPresenter()
        presenter.init(this)

        // The two options differ only in the opt string given to the presenter.
        findViewById<Button>(R.id.tv_phone).setOnClickListener { merge("mobile",phone,areaCode) }
        findViewById<TextView>(R.id.tv_wechat).setOnClickListener { merge("wechat",phone,areaCode) }
    }

    private fun merge(opt: String, phone: String, areaCode: String) {
        dialog.show()
        presenter.load(phone, areaCode, opt)
    }

    override fun success(data: String) {
        dialog.dismiss()

        ToastUtil.showShortToast(context, "合并账户成功，请重新登录")

        // Opens the login screen, then closes this one through onBackPressed.
        StartActivityUtil.start(this, LoginActivity::class.java)
        onBackPressed()
    }

    override fun networkError() {
        dialog.dismiss()
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_choice_account
    }
}
