/*
 * Handles the buy or enrol button on LiveCourseActivity by checking conditions in order and
 * stopping at the first one that applies. No token sends the user to login, and missing detail
 * does nothing. is_bind_phone 1 shows a toast, an existing order opens a pay dialog, is_must_buy 1
 * goes to order confirmation, and course_mode 2 submits an application.
 */
package com.example.zcfs.ui.activity

import android.view.View
import com.example.zcfs.ui.fragment.PayDialogFragment
import com.example.zcfs.util.PrefUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils

/**
 * 课程购买/报名点击处理
 */
internal class LiveCourseClickListener(private val activity: LiveCourseActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val token = PrefUtil.getToken(activity.context)
        if (token.isEmpty()) {
            Utils.goLoginActivity(activity)
            return
        }
        if (activity.detailBean == null) return
        val bean = activity.detailBean!!
        if (bean.is_bind_phone != null && bean.is_bind_phone == 1) {//1 必须绑定手机号时不可支付
            ToastUtil.showShortToast(activity.context, "必须绑定手机号才能购买")
            return
        }
        //已有订单时提示去支付
        if (bean.is_has_order == 1) {
            // Both dialog buttons lead to order confirmation, since the listener ignores the type
            // it is passed.
            val payDialog = PayDialogFragment().instance(2)
            payDialog.show(activity.supportFragmentManager, "支付订单")
            payDialog.setOnButtonClickListener(object : PayDialogFragment.OnButtonClickListener {
                override fun onButtonClick(type: Int) {
                    activity.goConfirmOrderActivity()
                    payDialog.dismiss()
                }
            })
            return
        }
        if (bean.is_must_buy != null && bean.is_must_buy == 1) {
            activity.goConfirmOrderActivity()
            return;
        }

        //班型
        if (bean.course_mode != null) {
            // Only mode 2 acts; any other mode leaves the click with no effect.
            when (bean.course_mode) {
                2 -> {//提交报名申请
                    activity.dialog.show()
                    activity.applyPresenter!!.load(activity.courseId)
                }
            }
        }
    }

}
