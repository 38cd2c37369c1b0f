/*
 * Confirms and pays for one goods item named by the "good_sn" extra. initView builds four
 * presenters and loads the goods, and success(GoodsOrderBean) fills in the screen. Choosing a
 * coupon or toggling points calls discountLoad, whose reply lands in checkSuccess or checkError
 * and updates the price. The pay button creates the order through orderPresenter.
 * success(OrderBean) then opens the WeChat mini program, H5PayActivity (request 404) or
 * PayStateActivity (request 405). The shared loading `dialog` is shown before each presenter
 * request and dismissed in each callback, and promoCode, integralState, payType, orderBean and
 * miniPay carry state between these steps.
 */
package com.example.zcfs.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.GoodsOrderBean
import com.example.zcfs.model.entity.OrderBean
import com.example.zcfs.model.entity.OrderDetailBean
import com.example.zcfs.model.entity.PaySuccessBean
import com.example.zcfs.presenter.CheckPromoPresenter
import com.example.zcfs.presenter.ConfirmOrderPresenter
import com.example.zcfs.presenter.GoodsOrderPresenter
import com.example.zcfs.presenter.OrderStatusPresenter
import com.example.zcfs.ui.contract.CheckPromoContract
import com.example.zcfs.ui.contract.ConfirmOrderContract
import com.example.zcfs.ui.contract.GoodsOrderContract
import com.example.zcfs.ui.contract.OrderStatusContract
import com.example.zcfs.ui.fragment.MyDialogFragment
import com.example.zcfs.ui.fragment.PayDialogFragment
import com.example.zcfs.ui.fragment.PromoDialogFragment
import com.example.zcfs.util.Constants
import com.example.zcfs.util.PrefUtil
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.util.glide.GlideUtil
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.activity_confirm_order.*

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * @desc   订单确认页
 */
class ConfirmOrderActivity : BaseActivity(), GoodsOrderContract.View, CheckPromoContract.View, PromoDialogFragment.OnPromoClickListener, ConfirmOrderContract.View, OrderStatusContract.View {
    /**
     * Read from the "good_sn" extra and sent with every goods, coupon-check and order-creation
     * request.
     */
    private var goodsSn: String = ""
    private lateinit var presenter: GoodsOrderPresenter //商品详情
    private lateinit var checkPresenter: CheckPromoPresenter //校验优惠券
    private lateinit var orderPresenter: ConfirmOrderPresenter //创建订单
    private var promoDialog: PromoDialogFragment? = null //选择优惠券弹框
    private lateinit var statusPresenter: OrderStatusPresenter //订单状态
    /**
     * Set as soon as a coupon is picked, before the server has checked it, so checkSuccess or
     * checkError can clear it again; it is sent unchanged at order creation.
     */
    private var promoCode = "" //优惠券code
    /**
     * Created once in initView and reused by both return paths: after H5 payment (request 404) and
     * after the mini program (onResume).
     */
    private lateinit var dialogFragment: PayDialogFragment //支付弹框
    /**
     * From the "open_type" extra; 100 turns on the question-source block and the practice jump
     * after payment, and the value is passed on as "question_open" to PayStateActivity.
     */
    private var adviceType: Int = 0  //打开类型
    /**
     * 1, 2 and 6 are set by the WeChat, Alipay and uppay rows; the default of 1 matches the WeChat
     * circle being tinted in initView.
     */
    private var payType: Int = 1 //支付方式
    /**
     * Toggled between 0 and 1 by the points row and sent with both the price check and order
     * creation.
     */
    private var integralState: Int = 0  //积分状态 0 不抵扣
    /**
     * Set in success(OrderBean); the status checks and the order-detail jump read it with `!!`, so
     * they need an order to have been created first.
     */
    private var orderBean: OrderBean? = null //订单信息
    private var bean: GoodsOrderBean? = null//商品信息
    /**
     * Becomes 1 after the mini program request is sent; onResume uses it up once.
     */
    private var miniPay = 0 //小程序支付状态

    /** 初始化*/
    override fun initView() {
        setToolBarTitle(R.string.confirm_order)
        // The extra is required: `!!` throws if the activity is started without "good_sn".
        goodsSn = intent.getStringExtra("good_sn")!!
        adviceType = intent.getIntExtra("open_type", 0)
        presenter = GoodsOrderPresenter()
        presenter.init(this)
        checkPresenter = CheckPromoPresenter()
        checkPresenter.init(this)
        orderPresenter = ConfirmOrderPresenter()
        orderPresenter.init(this)
        statusPresenter = OrderStatusPresenter()
        statusPresenter.init(this)
        dialogFragment = PayDialogFragment().instance(1)
        // A stored value of 0 hides Alipay; any other value shows it.
        if (PrefUtil.getOpenAlipay(context) == 0) {
            rl_alipay.visibility = View.GONE
        } else {
            rl_alipay.visibility = View.VISIBLE
        }
        // The uppay row is only forced visible in "joinpay" mode; otherwise it keeps its layout
        // visibility.
        if (PrefUtil.getPayMode(context) == "joinpay") {
            rl_uppay.visibility = View.VISIBLE
        }

        (bt_pay.background as GradientDrawable).setColor(Color.parseColor(Utils.getThemeColor(context)))
        tv_unit.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        tv_real_amount.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        tv_discount_money.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        iv_wechat_circle.setTextColor(Color.parseColor(Utils.getThemeColor(context)))

        // Each payment row fills its own circle, greys the other two and sets payType; the choice
        // only matters when the pay button creates the order.
        rl_wechat_pay.setOnClickListener {
            iv_wechat_circle.text = getString(R.string.icon_full_circle)
            iv_wechat_circle.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
            iv_alipat_circle.text = getString(R.string.icon_circle_small)
            iv_alipat_circle.setTextColor(getColor(R.color.color_cc))
            iv_uppay_circle.text = getString(R.string.icon_circle_small)
            iv_uppay_circle.setTextColor(getColor(R.color.color_cc))
            payType = 1
        }
        rl_alipay.setOnClickListener {
            iv_alipat_circle.text = getString(R.string.icon_full_circle)
            iv_alipat_circle.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
            iv_wechat_circle.text = getString(R.string.icon_circle_small)
            iv_wechat_circle.setTextColor(getColor(R.color.color_cc))
            iv_uppay_circle.text = getString(R.string.icon_circle_small)
            iv_uppay_circle.setTextColor(getColor(R.color.color_cc))
            payType = 2
        }
        rl_uppay.setOnClickListener {
            iv_uppay_circle.text = getString(R.string.icon_full_circle)
            iv_uppay_circle.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
            iv_wechat_circle.text = getString(R.string.icon_circle_small)
            iv_wechat_circle.setTextColor(getColor(R.color.color_cc))
            iv_alipat_circle.text = getString(R.string.icon_circle_small)
            iv_alipat_circle.setTextColor(getColor(R.color.color_cc))
            payType = 6
        }

        // A fresh dialog is made on every tap; the chosen code comes back through onPromoClick.
        tv_promo_add.setOnClickListener {
            promoDialog = PromoDialogFragment()
            promoDialog!!.setOnPromoClickListener(this@ConfirmOrderActivity)
            promoDialog!!.show(supportFragmentManager, "优惠券")
        }

        // The order is created with whatever payType, promoCode and integralState hold at this
        // moment.
        bt_pay.setOnClickListener {
            dialog.show()
            orderPresenter.load(goodsSn, payType, promoCode, integralState)
        }
        dialog.show()
        presenter.load(goodsSn)
    }

    /** 支付回调*/
    override fun statusSuccess(data: OrderDetailBean) {
        dialog.dismiss()
        dialogFragment.dismiss()
        // Status 1 leaves the user on this screen with a toast, and status 2 opens the result page
        // with request 405; any other status only closes the dialogs.
        if (data.order_status == 1) {
            ToastUtil.showShortToast(context, "订单未支付完成")
        } else if (data.order_status == 2) {
            val bundle = Bundle()
            bundle.putInt("question_open", adviceType)
            StartActivityUtil.start(this, PayStateActivity::class.java, bundle, 405)
        }
    }


    /** 创建订单 */
    override fun success(data: OrderBean) {
        dialog.dismiss()
        orderBean = data
        val bundle = Bundle()
        // When is_pay is 1, payment is skipped and the result page opens directly. Otherwise,
        // joinpay mode with WeChat (payType 1) goes through the mini program, and every other case
        // goes to H5PayActivity with request 404.
        if (data.is_pay != 1) {
            if (PrefUtil.getPayMode(context) == "joinpay" && payType == 1) {
                try {
                    val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(this, PrefUtil.getWechatAppId(context), false)
                    iwxapi.registerApp(PrefUtil.getWechatAppId(context))
                    val req = WXLaunchMiniProgram.Req()
                    // rc_Result must be a JSON object with "original_id"; if it is not, the
                    // JSONException is caught below, a toast is shown and miniPay stays 0. The
                    // whole raw string is also appended to the path as rc_result.
                    req.userName = JSONObject(data.rc_Result).getString("original_id")
                    req.path = "pages/payIndex/payIndex?rc_result=" + data.rc_Result
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE //设置小程序版本，默认正式版
                    iwxapi.sendReq(req)
                    // Set only after sendReq returns, so when the user comes back, onResume shows
                    // the confirm dialog.
                    miniPay = 1
                } catch (e: Exception) {
                    Toast.makeText(this, "支付异常，请联系管理员", Toast.LENGTH_SHORT).show()
                }
            } else {
                bundle.putInt("pay_type", payType)
                bundle.putParcelable("order", data)
                StartActivityUtil.start(this, H5PayActivity::class.java, bundle, 404)
            }
        } else {
            bundle.putInt("question_open", adviceType)
            StartActivityUtil.start(this, PayStateActivity::class.java, bundle, 405)
        }
    }

    /** 获取商品信息成功 */
    override fun success(data: GoodsOrderBean) {
        dialog.dismiss()
        bean = data
        tv_type.text = data.goods_type_text
        // Course mode 2 replaces the type text with one that includes course_people.
        if (data.course_mode != null) {
            if (data.course_mode == 2) {
                tv_type.text = getString(R.string.live_course_type2, data.course_people)
            }
        }
        // Goods type 7 shows a fixed local icon instead of loading the thumbnail, and type 9 takes
        // its title from `title` instead of goods_name.
        if (data.goods_type != 7) {
            GlideUtil.loadRound(context, data.thumb, iv_img, 2)
        } else {
            iv_img.setImageResource(R.mipmap.icon_vip_order)
        }
        if (data.goods_type != 9) {
            tv_title.text = data.goods_name
        } else {
            tv_title.text = data.title
        }
        tv_price.text = data.price_text
        tv_overtime.text = data.over_time_text
        // This is the starting payable amount; checkSuccess overwrites it after each coupon or
        // points change.
        tv_real_amount.text = data.price
        tv_get_integral.text = "可得" + data.buy_point + "积分"
        // 显示题目来源
        if (adviceType == 100) {
            tv_overtime.visibility = View.GONE
            ll_question_from.visibility = View.VISIBLE
            val fromType = when (data.mode) {
                1 -> getString(R.string.chapter_practice)
                2 -> getString(R.string.simulation_test)
                else -> getString(R.string.previous_exam)
            }
            tv_subject_title.text = data.subject_title
            tv_from_type.text = "($fromType)"
        }
        // The click listener is only attached here, so points cannot be toggled until the goods
        // have loaded. Each toggle re-prices with the current promoCode.
        if (data.is_enable != 0) { //是否开启积分功能
            rl_integral.visibility = View.VISIBLE
            tv_integral_deduction.text = data.point_msg
            rl_integral.setOnClickListener {
                if (integralState == 0) {
                    iv_integral_circle.text = getString(R.string.icon_full_circle)
                    iv_integral_circle.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
                    integralState = 1
                } else {
                    iv_integral_circle.text = getString(R.string.icon_circle_small)
                    iv_integral_circle.setTextColor(getColor(R.color.color_cc))
                    integralState = 0
                }
                discountLoad(promoCode)
            }
            // The listener above stays attached whichever of the two views is shown here.
            if (data.point_flag != 2) {// 2 显示积分选项
                rl_circle.visibility = View.GONE
                tv_not_use.visibility = View.VISIBLE
            } else {
                rl_circle.visibility = View.VISIBLE
                tv_not_use.visibility = View.GONE
            }
        } else {
            rl_integral.visibility = View.GONE
        }
    }

    /** 校验优惠券成功*/
    override fun checkSuccess(data: GoodsOrderBean) {
        dialog.dismiss()
        // Price and points are refreshed even when the coupon is rejected, because the same check
        // also prices the points deduction.
        tv_real_amount.text = data.price
        tv_get_integral.text = "可得" + data.buy_point + "积分"
        // Only coupon_flag 2 counts as accepted. Otherwise the code is dropped, and coupon_msg is
        // shown inside the coupon dialog if it is still open.
        if (data.coupon_flag != 2) {
            promoCode = ""
            if (promoDialog != null && promoDialog!!.isVisible) {
                promoDialog!!.setError(data.coupon_msg!!)
            }
        } else {
            // Swaps the add button for the applied-discount row and turns the tag into a delete
            // control.
            promoDialog!!.dismiss()
            tv_promo_add.visibility = View.GONE
            ll_discount.visibility = View.VISIBLE
            tv_tag.text = getString(R.string.icon_delete)
            tv_tag.isEnabled = true
            // Deleting asks for confirmation first. On confirm it restores the add button and
            // re-prices by passing the literal "1" to discountLoad instead of the now-empty
            // promoCode.
            tv_tag.setOnClickListener {
                val dialogFragment = MyDialogFragment().instance(Constants.DELETE_PROMO_CODE)
                dialogFragment.show(supportFragmentManager, "退出登录")
                dialogFragment.setClickListener(object : MyDialogFragment.OnClickListener {
                    override fun click() {
                        tv_tag.isEnabled = false
                        promoCode = ""
                        tv_promo_add.visibility = View.VISIBLE
                        ll_discount.visibility = View.GONE
                        tv_tag.text = getString(R.string.icon_look_more_small)
                        discountLoad("1")
                    }
                })
            }
            // Type 1 shows the "折" tag plus the amount off, type 2 shows only the amount, and any
            // other type shows "免费".
            when (data.discount_type) {
                1 -> {
                    ll_discount_tag.visibility = View.VISIBLE
                    tv_discount.text = data.discount + "折"
                    tv_discount_money.text = "- ¥" + data.coupon_money
                }
                2 -> {
                    ll_discount_tag.visibility = View.GONE
                    tv_discount_money.text = "- ¥" + data.coupon_money
                }
                else -> {
                    ll_discount_tag.visibility = View.GONE
                    tv_discount_money.text = "免费"
                }
            }

        }
    }


    /** 请求失败*/
    override fun checkError(msg: String) {
        // Shows the message, and drops a coupon code that has not been accepted yet.
        dialog.dismiss()
        // An applied coupon hides tv_promo_add, so a failed re-price after a points toggle keeps
        // the applied code.
        if (tv_promo_add.visibility == View.VISIBLE) {
            promoCode = ""
        }
        ToastUtil.showShortToast(context, msg)
    }

    /** 网络错误 */
    override fun networkError() {
        // Only closes the loading dialog; unlike error, no message is shown.
        dialog.dismiss()
    }

    /** 错误提示 */
    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    /** 选择优惠券 */
    override fun onPromoClick(code: String) {
        // Stored before the check so a rejection in checkSuccess can clear it.
        promoCode = code
        discountLoad(code)
    }

    /** 获取价格请求*/
    private fun discountLoad(code: String) {
        // The code argument can differ from promoCode: the delete path passes "1" after clearing
        // promoCode.
        dialog.show()
        checkPresenter.load(goodsSn, code, integralState)
    }


    /** 支付回调*/
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored, so leaving the H5 payment page that way
        // shows no confirm dialog.
        if (resultCode != Activity.RESULT_OK) return
        // After H5 payment, the confirm dialog's button asks for the order status whatever button
        // type it reports; the answer arrives in statusSuccess.
        if (requestCode == 404) {
            dialogFragment.show(supportFragmentManager, "确认订单")
            dialogFragment.setOnButtonClickListener(object : PayDialogFragment.OnButtonClickListener {
                override fun onButtonClick(type: Int) {
                    dialog.show()
                    statusPresenter.load(orderBean!!.order_sn)
                }
            })
        }
        if (requestCode == 405) {
            // `data!!` requires the result page to return an Intent. Type 0 either opens practice
            // and posts PaySuccessBean (when adviceType is 100) or sets RESULT_OK, then closes
            // this screen. Type 1 opens the order detail with request 406, and other values do
            // nothing.
            when (data!!.getIntExtra("type", 0)) {
                //type:0继续练习或去完成 1 查看订单
                0 -> {
                    if (adviceType == 100) {
                        goPractice()
                        EventBus.getDefault().post(PaySuccessBean())
                    } else {
                        setResult(RESULT_OK)
                    }
                    onBackPressed()
                }
                1 -> {
                    val bundle = Bundle()
                    bundle.putString("order_sn", orderBean!!.order_sn)
                    StartActivityUtil.start(this, OrderDetailActivity::class.java, bundle, 406)
                }
            }
        }
        // Returning from the order detail always closes this screen with RESULT_OK, and when
        // adviceType is 100 it also opens practice.
        if (requestCode == 406) {
            setResult(RESULT_OK)
            onBackPressed()
            if (adviceType == 100) {
                goPractice()
                EventBus.getDefault().post(PaySuccessBean())
            }
        }
    }

    /** 去练习*/
    private fun goPractice() {
        // Does nothing if the goods never loaded; only mode 1 opens ScreeningActivity, using the
        // goods id, title and subject_id.
        bean?.let {
            if (it.mode == 1) { //1关联章节   2关联试卷
                val bundle = Bundle()
                bundle.putInt("id", it.id)
                bundle.putInt("mode", 1)
                bundle.putString("chapter_name", it.title)
                bundle.putInt("subject_id", it.subject_id)
                StartActivityUtil.start(this, ScreeningActivity::class.java, bundle)
            }
        }
    }

    // 小程序支付返回后弹出确认框
    override fun onResume() {
        super.onResume()
        // Resetting the flag limits the dialog to one showing per mini program launch, even though
        // onResume runs on every return to this screen.
        if (miniPay == 1) {
            dialogFragment.show(supportFragmentManager, "确认订单")
            dialogFragment.setOnButtonClickListener(object : PayDialogFragment.OnButtonClickListener {
                override fun onButtonClick(type: Int) {
                    dialog.show()
                    statusPresenter.load(orderBean!!.order_sn)
                }
            })
            miniPay = 0
        }
    }

    override fun getLayoutId() = R.layout.activity_confirm_order
}
