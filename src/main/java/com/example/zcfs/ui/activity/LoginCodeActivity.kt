/*
 * Runs the SMS-code screen of a phone-number flow. When it opens, it shows the number, asks
 * GetCodePresenter for a code right away, and sends the typed code to PhoneLoginPresenter once the
 * input view reports it complete. A resend first passes a Geetest captcha, and the captcha answer
 * is written into Constants before the code request is repeated. The activity implements three
 * presenter view contracts, and the presenters report back through the success, error and
 * countdown callbacks below, most of which dismiss the base activity's loading dialog. The integer
 * type extra decides how a successful result is handled and is passed through to both presenters.
 */
package com.example.zcfs.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.LoginStateBean
import com.example.zcfs.presenter.GeetestPresenter
import com.example.zcfs.presenter.GetCodePresenter
import com.example.zcfs.presenter.PhoneLoginPresenter
import com.example.zcfs.ui.contract.GeetestContract
import com.example.zcfs.ui.contract.GetCodeContract
import com.example.zcfs.ui.contract.PhoneLoginContract
import com.example.zcfs.ui.fragment.MyDialogFragment
import com.example.zcfs.util.Constants
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.geetest.sdk.GT3ConfigBean
import com.geetest.sdk.GT3ErrorBean
import com.geetest.sdk.GT3GeetestUtils
import com.geetest.sdk.GT3Listener
import com.wynsbin.vciv.VerificationCodeInputView

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class LoginCodeActivity : BaseActivity(), GetCodeContract.View, PhoneLoginContract.View, GeetestContract.View {
    /**
     * Read from the type extra in initView. The values 2 and 1 get their own branches in success,
     * and the same value is forwarded to both load calls.
     */
    private var type = 0
    private var phone: String? = null
    private var areaCode: String? = null
    private var codePresenter: GetCodePresenter? = null
    private var loginPresenter: PhoneLoginPresenter? = null
    private var timer: CountDownTimer? = null
    /**
     * Set to 1 whenever a login attempt comes back with an ordinary error message.
     */
    private var codeError = 0

    private var gt3GeetestUtils: GT3GeetestUtils? = null
    /**
     * Replaced on every resend click. geetSuccess writes the first API response into whichever
     * instance is current, so geetSuccess arriving before any customVerity call would throw on the
     * !!.
     */
    private var gt3ConfigBean: GT3ConfigBean? = null
    private val TAG: String = LoginCodeActivity::class.java.simpleName
    private val handler = Handler()
    private var geetestPresenter: GeetestPresenter? = null

    override fun initView() {
        type = intent.getIntExtra("type", 0)
        gt3GeetestUtils = GT3GeetestUtils(this)
        phone = intent.getStringExtra("phone")
        areaCode = intent.getStringExtra("area_code")
        // Only when type is 2 is the number also written to the shared Constants.PHONE_NUM.
        if (type == 2) {
            Constants.PHONE_NUM = phone
        }
        // An 11-digit number under +86 has its middle four digits masked, so 13812345678 shows as
        // 138****5678. Any other number or area code is shown in full. The phone extra must be
        // present, or the !! throws here.
        if (phone!!.length == 11 && areaCode == "+86") {
            findViewById<TextView>(R.id.tv_phone).text = phone!!.substring(0, 3) + "****" + phone!!.substring(7, 11)
        } else {
            findViewById<TextView>(R.id.tv_phone).text = phone!!
        }
        findViewById<AppCompatImageView>(R.id.iv_fork).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.tv_get_code).setOnClickListener { customVerity() }

        // onComplete only runs after user input, by which time loginPresenter has been assigned
        // below. It shows the loading dialog and sends the full code together with the phone, area
        // code and type.
        findViewById<VerificationCodeInputView>(R.id.ver_code).setOnInputListener(object : VerificationCodeInputView.OnInputListener {
            override fun onComplete(content: String) {
                dialog!!.show()
                loginPresenter!!.load(phone!!, areaCode!!, content, type)
            }

            override fun onInput() {}
        })
        // Each presenter gets this activity through init before the first load call, because the
        // callbacks in this class are where their results arrive.
        codePresenter = GetCodePresenter().apply {
            init(this@LoginCodeActivity)
        }
        loginPresenter = PhoneLoginPresenter().apply {
            init(this@LoginCodeActivity)
        }
        geetestPresenter = GeetestPresenter().apply {
            init(this@LoginCodeActivity)
        }
        // The first code is requested straight away without a captcha. Later requests go through
        // customVerity.
        dialog!!.show()
        codePresenter!!.load(phone!!, areaCode!!, type)
    }

    /**
     * Both branches dismiss the dialog, post LoginStateBean(1) on the default EventBus and start
     * another screen, then onBackPressed closes this one. Type 2 shows a fixed toast and opens
     * SettingActivity. Other types toast the returned text and open MainActivity, and type 1 also
     * blanks the three short-time user fields in Constants.
     */
    override fun success(data: String) {
        if (type == 2) {
            dialog!!.dismiss()
            ToastUtil.showShortToast(context, "更换手机号成功")
            EventBus.getDefault().post(LoginStateBean(1))
            StartActivityUtil.start(this@LoginCodeActivity, SettingActivity::class.java)
        } else {
            dialog!!.dismiss()
            ToastUtil.showShortToast(context, data)
            if (type == 1) {
                Constants.SHORT_TIME_TOKEN = ""
                Constants.SHORT_TIME_USER_NAME = ""
                Constants.SHORT_TIME_USER_HEAD = ""
            }
            EventBus.getDefault().post(LoginStateBean(1))
            StartActivityUtil.start(this@LoginCodeActivity, MainActivity::class.java)
        }
        onBackPressed()
    }

    override fun phoneLoginError(msg: String) {
        this.dialog!!.dismiss()
        // This exact string is handled as a code rather than as text. Instead of a toast, a dialog
        // offers to continue in ChoiceAccountActivity with the same phone and area code, and
        // either button closes this screen.
        if (msg == "10015") {
            val fragment = MyDialogFragment().instance(Constants.CHOICE_ACCOUNT)
            fragment.show(supportFragmentManager, "绑定账户")
            fragment.setClickListener(object : MyDialogFragment.OnClickListener {
                override fun click() {
                    val bundle = Bundle()
                    bundle.putString("phone", phone)
                    bundle.putString("area_code", areaCode)
                    StartActivityUtil.start(this@LoginCodeActivity, ChoiceAccountActivity::class.java, bundle)
                    onBackPressed()
                }
            })
            fragment.setOnCancelClickListener(object : MyDialogFragment.OnCancelClickListener {
                override fun cancelClick() {
                    onBackPressed()
                }
            })
        } else {
            // Any other message is toasted and the error label is made visible. Nothing in this
            // class hides the label again.
            ToastUtil.showShortToast(context, msg)
            val tvError = findViewById<TextView>(R.id.tv_error)
            tvError.visibility = View.VISIBLE
            codeError = 1
        }
    }

    /**
     * Left empty, so general errors from the presenters change nothing on this screen.
     */
    override fun error(msg: String) {}
    override fun getSuccess(data: String) {
        dialog!!.dismiss()
        ToastUtil.showShortToast(context, data)
        // Counts down 60 seconds in 1-second ticks. While it runs, the resend button is disabled,
        // greyed out and shows whole seconds left; for example, 59400 ms left shows 59. onFinish
        // re-enables it with the theme colour and the resend text.
        timer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.tv_get_code).isEnabled = false
                findViewById<TextView>(R.id.tv_get_code).setTextColor(getColor(R.color.color_999))
                findViewById<TextView>(R.id.tv_get_code).text = context.getString(R.string.reg_get_check_count_timer, millisUntilFinished / 1000)
            }

            override fun onFinish() {
                findViewById<TextView>(R.id.tv_get_code).isEnabled = true
                findViewById<TextView>(R.id.tv_get_code).setTextColor(Color.parseColor(Utils.getThemeColor(context)))
                findViewById<TextView>(R.id.tv_get_code).text = context.getString(R.string.login_get_code_again)
            }
        }.start()
    }

    override fun networkError() {
        dialog!!.dismiss()
    }

    /**
     * Re-enables the resend button at once so another captcha round can be started. The view
     * changes are posted with runOnUiThread.
     */
    override fun getError(msg: String) {
        dialog!!.dismiss()
        ToastUtil.showShortToast(context, msg)
        runOnUiThread(Runnable {
            findViewById<TextView>(R.id.tv_get_code).isEnabled = true
            findViewById<TextView>(R.id.tv_get_code).setTextColor(Color.parseColor(Utils.getThemeColor(context)))
            findViewById<TextView>(R.id.tv_get_code).text = context.getString(R.string.login_get_code_again)
        })
    }

    override fun showFailed(msg: String) {
        dialog!!.dismiss()
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_login_code
    }

    override fun onDestroy() {
        // Cancelling stops pending ticks from touching the views after the activity is gone.
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    /**
     * A new config is built on every click. The flow runs as startCustomFlow, then onButtonClick,
     * then geetestPresenter.load, then geetSuccess, and finally getGeetest.
     */
    private fun customVerity() {
        gt3ConfigBean = GT3ConfigBean()
        gt3ConfigBean!!.setPattern(1) // 设置验证模式
        gt3ConfigBean!!.isCanceledOnTouchOutside = false // 设置点击灰色区域是否消失
        gt3ConfigBean!!.lang = null // 设置语言，如果为null则使用系统默认语言
        gt3ConfigBean!!.timeout = 10000 // 设置极验加载超时
        gt3ConfigBean!!.webviewTimeout = 10000 // 设置webview加载超时
        // 设置回调监听
        gt3ConfigBean!!.setListener(object : GT3Listener() {
            /**
             * 验证码配置信息初始化成功的回调
             * @param duration 加载时长
             */
            override fun onDialogReady(duration: String) {
                Log.e(TAG, "GT3BaseListener-->onDialogReady-->$duration")
            }

            /**
             * 后端初始化成功
             * @param isSuccess 是否成功
             */
            override fun onReceiveCaptchaCode(isSuccess: Int) {
                Log.e(TAG, "GT3BaseListener-->onReceiveCaptchaCode-->$isSuccess")
            }

            /**
             * 验证结果，可以使用此接口的返回值进行自己的业务逻辑
             * @param result 验证结果信息，根据captcha_result判断是否成功，若成功则内含geetest_challenge等参数，若失败则内含失败描述信息
             */
            override fun onDialogResult(result: String) {
                Log.e(TAG, "GT3BaseListener-->onDialogResult-->$result")
                // The result JSON is parsed once per field, and optString does not throw on a
                // missing key. The three values are stored in Constants before codePresenter.load
                // is called, and the captcha dialog is dismissed after that request has started.
                Constants.GEETEST_CHALLENGE = JSONObject(result).optString("geetest_challenge")
                Constants.GEETEST_SECCODE = JSONObject(result).optString("geetest_seccode")
                Constants.GEETEST_VALIDATE = JSONObject(result).optString("geetest_validate")
                dialog!!.show()
                codePresenter!!.load(phone!!, areaCode!!, type)
                gt3GeetestUtils!!.dismissGeetestDialog()
            }

            /**
             * 统计信息，参考接口文档
             * @param result 验证结果
             */
            override fun onStatistics(result: String) {
                Log.e(TAG, "GT3BaseListener-->onStatistics-->$result")
            }

            /**
             * 验证窗口被关闭的回调
             * @param num 关闭方式
             */
            override fun onClosed(num: Int) {
                Log.e(TAG, "GT3BaseListener-->onClosed-->$num")
            }

            /**
             * 验证成功的回调
             * @param result 验证成功的数据
             */
            override fun onSuccess(result: String) {
                Log.e(TAG, "GT3BaseListener-->onSuccess-->$result")
            }

            /**
             * 验证失败的回调
             * @param errorBean.errorCode 错误码 参考Error code表
             * @param errorBean.errorMsg 错误描述
             * @param errorBean.errorDesc 详细描述
             */
            override fun onFailed(errorBean: GT3ErrorBean) {
                Log.e(TAG, "GT3BaseListener-->onFailed-->${errorBean.toString()}")
            }

            /**
             * 按钮的点击回调接口。如果使用自定义按钮，需要加载验证，请手动调用GT3GeetestUtils 的getGeetest();
             */
            override fun onButtonClick() {
                // In the custom flow the SDK waits at this point. Fetching the first API config is
                // handed to geetestPresenter, whose result comes back in geetSuccess.
                geetestPresenter!!.load()
            }
        })
        // 开启验证
        gt3GeetestUtils!!.init(gt3ConfigBean)
        gt3GeetestUtils!!.startCustomFlow()
    }

    override fun geetSuccess(data: String) {
        Log.i(TAG, "RequestAPI1-->onPostExecute: $data")
        // The server response becomes the config's api1Json before getGeetest shows the captcha. A
        // body that is not valid JSON makes JSONObject throw here.
        gt3ConfigBean!!.api1Json = JSONObject(data)
        gt3GeetestUtils!!.getGeetest()
    }
}
