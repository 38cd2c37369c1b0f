/*
 * Shows one order's details and drives its cancel, pay and open-item actions. The screen is filled
 * in by success(OrderDetailBean), which is the result of load() using the "order_sn" intent extra.
 * Six presenters are bound to this activity as their view, and their results come back through the
 * overloaded success methods, statusSuccess and clearSuccess. Payment runs in this order: confirm
 * order, then H5PayActivity (request 404), then PayDialogFragment and a status check, then
 * PayStateActivity (request 405), then either navigation or a reload. The shared loading `dialog`
 * is shown before each presenter call and dismissed in the callbacks, and EventBus lets a
 * PaySuccessBean event trigger a reload.
 */
package com.example.zcfs.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.entity.DeleteOrderBean
import com.example.zcfs.model.entity.OrderBean
import com.example.zcfs.model.entity.OrderDetailBean
import com.example.zcfs.model.entity.PaySuccessBean
import com.example.zcfs.model.entity.QuestionListBean
import com.example.zcfs.presenter.ConfirmOrderPresenter
import com.example.zcfs.presenter.ExamDetailPresenter
import com.example.zcfs.presenter.OrderClosePresenter
import com.example.zcfs.presenter.OrderDetailPresenter
import com.example.zcfs.presenter.OrderStatusPresenter
import com.example.zcfs.presenter.StartAgainPresenter
import com.example.zcfs.ui.contract.ConfirmOrderContract
import com.example.zcfs.ui.contract.ExamDetailContract
import com.example.zcfs.ui.contract.OrderCloseContract
import com.example.zcfs.ui.contract.OrderDetailContract
import com.example.zcfs.ui.contract.OrderStatusContract
import com.example.zcfs.ui.contract.StartAgainContract
import com.example.zcfs.ui.fragment.BottomFragment
import com.example.zcfs.ui.fragment.MyDialogFragment
import com.example.zcfs.ui.fragment.PayDialogFragment
import com.example.zcfs.util.Constants
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.util.glide.GlideUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderDetailActivity : BaseActivity(), OrderDetailContract.View,
    OrderCloseContract.View, ConfirmOrderContract.View, OrderStatusContract.View,
    ExamDetailContract.View, StartAgainContract.View {
    /**
     * Read in initView and passed to every detail request; load() asserts it is non-null.
     */
    private var orderSn: String? = null
    private var presenter: OrderDetailPresenter? = null
    /**
     * Created once in initView with instance(1). It is shown after returning from the payment page
     * and dismissed in statusSuccess.
     */
    private var dialogFragment: PayDialogFragment? = null
    private var statusPresenter: OrderStatusPresenter? = null
    /**
     * Set by the confirm-order callback. onActivityResult later reads it for the status check and
     * for course navigation.
     */
    private var orderBean: OrderBean? = null
    var deletePresenter: OrderClosePresenter? = null
    var orderPresenter: ConfirmOrderPresenter? = null
    private var detailPresenter: ExamDetailPresenter? = null
    /**
     * The most recently loaded detail. getQuestion and the question-list callback read its chapter
     * id, mode and name.
     */
    private var bean: OrderDetailBean? = null
    /**
     * Starts at 1 and is replaced by the BottomFragment choice before each confirm-order call. It
     * is forwarded to H5PayActivity as "pay_type".
     */
    var payType = 1
    var clearPresenter: StartAgainPresenter? = null
    /**
     * Forwarded to PracticeActivity as "is_continue". It is 1 only when the user cancels the
     * restart dialog, and 0 on every other path.
     */
    var isContinue = 0
    /**
     * Registering here and unregistering in onDestroy keeps PaySuccessBean delivery bound to this
     * activity's lifetime.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_order_detail
    }

    /**
     * Every presenter must be created and initialised before load(), because load() and the click
     * handlers dereference them with !!.
     */
    override fun initView() {
        toolbarTitle.text = "订单详情"
        orderSn = intent.getStringExtra("order_sn")


        // Assumes bt_pay's background is a GradientDrawable and recolours it in place with the
        // theme colour.
        val drawable =
            findViewById<TextView>(R.id.bt_pay).background as GradientDrawable
        drawable.setColor(Color.parseColor(Utils.getThemeColor(context)))

        findViewById<TextView>(R.id.tv_subject_title).setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        dialogFragment = PayDialogFragment().instance(1)
        presenter = OrderDetailPresenter()
        presenter!!.init(this)
        deletePresenter = OrderClosePresenter()
        deletePresenter!!.init(this)
        orderPresenter = ConfirmOrderPresenter()
        orderPresenter!!.init(this)
        statusPresenter = OrderStatusPresenter()
        statusPresenter!!.init(this)
        detailPresenter = ExamDetailPresenter()
        detailPresenter!!.init(this)
        clearPresenter = StartAgainPresenter()
        clearPresenter!!.init(this)
        load()
    }

    /**
     * Shows the loading dialog first; the detail callback, error or networkError dismisses it.
     */
    private fun load() {
        dialog.show()
        presenter!!.load(orderSn!!)
    }

    /**
     * Reached after a cancel confirmed in the dialog. It posts DeleteOrderBean on the default bus,
     * then leaves through onBackPressed, which sets RESULT_OK.
     */
    override fun success(data: String) {
        dialog.dismiss()
        EventBus.getDefault().post(DeleteOrderBean())
        onBackPressed()
    }

    /**
     * The confirm-order result. It is stored for the later status check and opens the payment page
     * under request code 404 with the chosen pay type.
     */
    override fun success(data: OrderBean) {
        orderBean = data
        dialog.dismiss()
        val bundle = Bundle()
        bundle.putInt("pay_type", payType)
        bundle.putParcelable("order", data)
        StartActivityUtil.start(this, H5PayActivity::class.java, bundle, 404)
    }

    /**
     * Status 1 means still unpaid and only shows a toast. Status 2 opens PayStateActivity under
     * 405. Any other value, or null, only closes the dialogs.
     */
    override fun statusSuccess(data: OrderDetailBean) {
        dialog.dismiss()
        dialogFragment!!.dismiss()
        if (data.getOrder_status() != null && data.getOrder_status() == 1) {
            ToastUtil.showShortToast(context, "订单未支付完成")
        } else if (data.getOrder_status() != null && data.getOrder_status() == 2) {
            StartActivityUtil.start(this, PayStateActivity::class.java, 405)
        }
    }

    /**
     * Called on first load and on every reload. Because setOnClickListener replaces earlier
     * listeners, each reload rebinds the buttons to the newest data.
     */
    override fun success(data: OrderDetailBean) {
        dialog.dismiss()
        bean = data
        if (data.getOrder_status() != null && data.getOrder_status() == 1) {
            // Pending state: the wait-pay bar, the coloured header and the HTML countdown text are
            // shown.
            findViewById<LinearLayout>(R.id.ll_wait_pay).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_pay_state_bg).setBackgroundResource(
                R.color.order_wait_bg_color
            )
            findViewById<TextView>(R.id.tv_order_state).text = "待支付"
            findViewById<TextView>(R.id.tv_order_state).setTextColor(getColor(R.color.living))
            findViewById<AppCompatImageView>(R.id.iv_order_tate).setImageResource(
                R.mipmap.icon_wait_pay
            )
            findViewById<WebView>(R.id.web_view).visibility = View.VISIBLE
            findViewById<WebView>(R.id.web_view).setBackgroundColor(
                getColor(
                    R.color.order_wait_bg_color
                )
            )

            // Renders over_time_text as HTML; the charset is carried in the MIME type and the
            // encoding argument is null.
            findViewById<WebView>(R.id.web_view).loadData(
                Utils.getHtmlData2(data.getOver_time_text()),
                "text/html;charset=UTF-8",
                null
            )


            // Cancelling asks for confirmation first, then sends this order's order_sn to the
            // close presenter. That result returns through success(String).
            findViewById<TextView>(R.id.bt_cancel_order).setOnClickListener {
                val fragment = MyDialogFragment().instance(Constants.DELETE_ORDER)
                fragment.show(supportFragmentManager, "删除订单")
                fragment.setClickListener(object : MyDialogFragment.OnClickListener {
                    override fun click() {
                        dialog.show()
                        deletePresenter!!.load(data.getOrder_sn())
                    }
                })
            }
            // Pay type is read from the sheet at click time, so payType always matches the latest
            // selection before the confirm-order request.
            findViewById<TextView>(R.id.bt_pay).setOnClickListener {
                val fragment = BottomFragment().instance(Constants.ORDER_PAY)
                fragment.show(supportFragmentManager, "支付订单")
                fragment.setClickListener(object : BottomFragment.OnClickListener {
                    override fun onClick() {
                        dialog.show()
                        payType = fragment.getPayType()
                        orderPresenter!!.load(data.getGoods_sn(), payType, "", 0)
                    }
                })
            }
        } else if (data.getOrder_status() != null && data.getOrder_status() == 2) {
            // Paid state: the pending views and web view are hidden, and the pay time and pay type
            // text are shown.
            findViewById<LinearLayout>(R.id.ll_have_pay).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_wait_pay).visibility = View.GONE
            findViewById<WebView>(R.id.web_view).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_pay_state_bg).setBackgroundResource(
                R.color.order_done_bg_color
            )
            findViewById<TextView>(R.id.tv_order_state).text = "已支付"
            findViewById<TextView>(R.id.tv_order_state).setTextColor(getColor(R.color.wait_live))
            findViewById<AppCompatImageView>(R.id.iv_order_tate).setImageResource(
                R.mipmap.icon_have_pay
            )
            findViewById<TextView>(R.id.tv_pay_time).text = data.getPay_time()
            findViewById<TextView>(R.id.tv_pay_type).text = data.getPay_type_text()
        }
        // These fields are filled for every status, including statuses other than 1 and 2.
        GlideUtil.loadRound(
            context,
            data.getThumb(),
            findViewById<AppCompatImageView>(R.id.iv_img),
            4
        )
        findViewById<TextView>(R.id.tv_type).text = data.getGoods_type_text()
        findViewById<TextView>(R.id.tv_title).text = data.getGoods_name()
        findViewById<TextView>(R.id.tv_price).text = "¥${data!!.getPrice()}"
        findViewById<TextView>(R.id.tv_overtime).text = "${data.getWap_expire_time_text()}到期"
        findViewById<TextView>(R.id.tv_normal_price).text = "¥${data.getPrice()}"
        findViewById<TextView>(R.id.tv_coupons).text = "-¥${data.getCoupon_deducted()}"
        findViewById<TextView>(R.id.tv_integral).text = "-¥${data.getPoint_deducted()}"
        findViewById<TextView>(R.id.tv_order_sn).text = data.getOrder_sn()
        findViewById<TextView>(R.id.tv_order_time).text = data.getCreate_time()

        // Goods whose type text is "题库" hide the expiry line and show the subject plus a mode
        // label. Mode 1 maps to chapter practice, 2 to simulation test, and any other value,
        // including null, to previous exam.
        if (data.getGoods_type_text() == "题库") {
            findViewById<TextView>(R.id.tv_overtime).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_question_from).visibility = View.VISIBLE

            val moth = when (data.getMode()) {
                1 -> {
                    getString(R.string.chapter_practice)
                }
                2 -> {
                    getString(R.string.simulation_test)
                }
                else -> {
                    getString(R.string.previous_exam)
                }
            }
            findViewById<TextView>(R.id.tv_subject_title).text = data.getSubject_title()
            findViewById<TextView>(R.id.tv_from_type).text = "($moth)"
        }


        // Integer part and decimal part of the paid price are shown in separate views
        var arr = data.getPay_price().toString().split(".")
        findViewById<TextView>(R.id.tv_unit).setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        findViewById<TextView>(R.id.tv_real_price).setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        findViewById<TextView>(R.id.tv_float).setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        findViewById<TextView>(R.id.tv_unit).text = "¥"
        findViewById<TextView>(R.id.tv_real_price).text = arr[0]
        // Example: a pay price of "12.50" splits into "12" and "50", showing "12" and ".50".
        // "30.0" gives a decimal part that parses to 0, so the decimal view is hidden. With no dot
        // there is one part, and the decimal view is hidden too.
        if (arr.size > 1) {
            if (arr[1].toInt() == 0) {
                findViewById<TextView>(R.id.tv_float).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tv_float).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_float).text = ".${arr[1]}"
            }
        } else {
            findViewById<TextView>(R.id.tv_float).visibility = View.GONE
        }


        // For question-bank goods, the item opens only when status is 2. Mode 1 goes to
        // ScreeningActivity. An unfinished exam (no_end_exam 1) asks whether to restart. Otherwise
        // questions are fetched fresh. Other goods go to course detail with their type and
        // goods_sn.
        findViewById<RelativeLayout>(R.id.rl_goods).setOnClickListener {
            if (data.getGoods_type_text() == "题库") {
                if (data.getOrder_status() == null || data.getOrder_status() != 2) {
                    ToastUtil.showShortToast(context, "请先购买")
                } else {

                    if (data.getMode() != null && data.getMode() == 1) {
                        val bundle = Bundle()
                        bundle.putInt("id", data.getChapter_id())
                        bundle.putInt("mode", 1)
                        bundle.putString("chapter_name", data.getGoods_name())
                        bundle.putInt("subject_id", data.getSubject_id())
                        StartActivityUtil.start(this, ScreeningActivity::class.java, bundle)
                    } else if (data.getNo_end_exam() != null && data.getNo_end_exam() == 1) {

                        val fragment = MyDialogFragment().instance(Constants.EXAM_START_AGAIN)
                        fragment.show(supportFragmentManager, "重新开始")
                        fragment.setClickListener(object : MyDialogFragment.OnClickListener {
                            override fun click() {
                                dialog.show()
                                // isContinue is set before the asynchronous clear so the later
                                // question callback forwards 0.
                                isContinue = 0
                                clearPresenter!!.load(data.getChapter_id())
                            }
                        })

                        fragment.setOnCancelClickListener(object :
                            MyDialogFragment.OnCancelClickListener {
                            override fun cancelClick() {
                                // Cancelling the restart dialog continues the unfinished exam, so
                                // questions are fetched with isContinue 1 and no clear request.
                                isContinue = 1
                                getQuestion()
                            }
                        })
                    } else {
                        isContinue = 0
                        getQuestion()
                    }
                }
            } else {
                val bean = ClassDetailBean()
                bean.setGoods_type(data.getGoods_type())
                bean.setGoods_sn(data.getGoods_sn())
                Utils.goCourseDetailActivity(this@OrderDetailActivity, bean)
            }
        }
    }

    /**
     * Requests questions for the loaded detail's chapter. It is only reachable after
     * success(OrderDetailBean) has set bean.
     */
    fun getQuestion() {
        dialog.show()
        detailPresenter!!.load(bean!!.getChapter_id())

    }

    /**
     * Passes the detail's mode as "open_type", together with the chapter name and id and
     * isContinue. If bean is null, nothing is opened.
     */
    override fun success(data: QuestionListBean) {
        dialog.dismiss()
        if (bean != null) {
            val bundle = Bundle()
            bundle.putParcelable("question", data)
            bundle.putInt("open_type", bean!!.getMode())
            bundle.putString("chapter_name", bean!!.getGoods_name())
            bundle.putInt("chapter_id", bean!!.getChapter_id())
            bundle.putInt("is_continue", isContinue)
            StartActivityUtil.start(
                this@OrderDetailActivity,
                PracticeActivity::class.java,
                bundle
            )
        }
    }

    /**
     * Once progress is cleared, the questions are fetched. The loading dialog stays up because
     * getQuestion shows it again.
     */
    override fun clearSuccess(data: String) {
        getQuestion()
    }


    /**
     * Only hides the loading dialog; no message is shown for network failures.
     */
    override fun networkError() {
        dialog.dismiss()
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)

    }

    /**
     * Any result other than RESULT_OK is ignored for both request codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return

        // 404: returned from the payment page, 405: returned from the payment result page
        if (requestCode == 404) {
            // Returning from the payment page opens the confirm dialog. Its button ignores the
            // given type and checks payment status using the stored order's order_sn.
            dialogFragment!!.show(supportFragmentManager, "确认订单")
            dialogFragment!!.setOnButtonClickListener(object :
                PayDialogFragment.OnButtonClickListener {
                override fun onButtonClick(type: Int) {
                    dialog.show()
                    statusPresenter!!.load(orderBean!!.getOrder_sn())
                }
            })

        }

        if (requestCode == 405) {
            // After the result page, DeleteOrderBean is posted. The "type" extra then decides the
            // next step: 0 (also the default when absent) opens course detail for the stored
            // order, and 1 reloads this screen.
            EventBus.getDefault().post(DeleteOrderBean())
            val type = data!!.getIntExtra("type", 0)
            if (type == 0) {
                val bean = ClassDetailBean()
                bean.setGoods_type(orderBean!!.getGoods_type())
                bean.setGoods_sn(orderBean!!.getGoods_sn())
                Utils.goCourseDetailActivity(this@OrderDetailActivity, bean)
            } else if (type == 1) {
                load()
            }
        }
    }

    /**
     * Every back exit reports RESULT_OK to the caller, including the exit after a cancel.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    /**
     * Delivered on the main thread, so load() can show the dialog and update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PaySuccessBean) {
        load()
    }
}
