/*
 * Drives a login screen with two paths: a phone number checked locally and passed through a
 * Geetest captcha before moving to LoginCodeActivity, or a WeChat authorization whose returned
 * code is exchanged for a user through WechatLoginPresenter. Three presenters report back through
 * the contract callbacks implemented here: country codes arrive in success, captcha first-step
 * JSON in geetSuccess, and WeChat login results in loginSuccess or loginError. The captcha runs in
 * order: customVerity starts the SDK flow, onButtonClick asks geetestPresenter to load,
 * geetSuccess feeds that JSON back so the SDK can show its dialog, and onDialogResult finishes it.
 * Results reach other screens through static fields on Constants and through EventBus, so the
 * registration in onCreate must be matched by the unregister in onDestroy.
 */
package com.example.zcfs.ui.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View

import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.CountryCodeBean
import com.example.zcfs.model.entity.LoginStateBean
import com.example.zcfs.model.entity.LoginWechatCode
import com.example.zcfs.model.entity.WechatLoginBean
import com.example.zcfs.presenter.CountryCodePresenter
import com.example.zcfs.presenter.GeetestPresenter
import com.example.zcfs.presenter.WechatLoginPresenter
import com.example.zcfs.ui.contract.CountryCodeContract
import com.example.zcfs.ui.contract.GeetestContract
import com.example.zcfs.ui.contract.WechatLoginContract
import com.example.zcfs.util.Constants
import com.example.zcfs.util.PrefUtil
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.geetest.sdk.GT3ConfigBean
import com.geetest.sdk.GT3ErrorBean
import com.geetest.sdk.GT3GeetestUtils
import com.geetest.sdk.GT3Listener
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.android.synthetic.main.activity_login.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class LoginActivity : BaseActivity(), CountryCodeContract.View , WechatLoginContract.View, GeetestContract.View{

    /**
     * Agreement checkbox state: 0 means not agreed and 1 means agreed. Both the phone login and
     * the WeChat button refuse to proceed while it is 0.
     */
    private var tickState = 0

    private val list: MutableList<CountryCodeBean> = ArrayList()
    /**
     * Starts as "+86" and is replaced by the first entry of the loaded country list, then by the
     * user's pick. Only "+86" triggers the 11-digit length check.
     */
    private var countryCode = "+86"

    private var loginPresenter : WechatLoginPresenter? = null

    private var mWxApi: IWXAPI? = null   //微信开放api

    private var geetestPresenter : GeetestPresenter? = null

    private var gt3ConfigBean : GT3ConfigBean? = null
    private var gt3GeetestUtils : GT3GeetestUtils? = null
    private val TAG: String = LoginActivity::class.java.simpleName

    /**
     * Read from the launching intent and forwarded to LoginCodeActivity. loginSuccess changes it
     * to 1 when a WeChat account has no mobile number.
     */
    private var type = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onMessageEvent receives the WeChat code event; paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this) //注册事件总线
    }


    override fun initView() {
        (bt_login.background as GradientDrawable).setColor(Color.parseColor(Utils.getThemeColor(context)))

        tv_rule.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        tv_secret.setTextColor(Color.parseColor(Utils.getThemeColor(context)))

        gt3GeetestUtils = GT3GeetestUtils(this)

        type = intent.getIntExtra("type",0)
        // With type 2 the screen becomes a phone-change form: the bottom area is hidden and the
        // agreement state is preset to 1, so the login button is not blocked.
        if(type==2){
            tv_text1.text = "更换手机号"
            rl_bottom.visibility = View.GONE
            tickState = 1
        }
        registerToWX()
        val countryCodePresenter = CountryCodePresenter()
        countryCodePresenter.init(this)
        countryCodePresenter.load()

        loginPresenter = WechatLoginPresenter()
        loginPresenter!!.init(this)

        geetestPresenter = GeetestPresenter()
        geetestPresenter!!.init(this)

        // Toggles tickState together with the tick icon's visibility and colors. The tick takes
        // the theme color from Utils.
        rl_tick.setOnClickListener {
            if(tickState==0){
                iv_tick.visibility = View.VISIBLE
                iv_tick.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
                iv_circle.setTextColor(getColor(R.color.color_black))
                tickState = 1
            }else{
                iv_tick.visibility = View.GONE
                iv_circle.setTextColor(getColor(R.color.color_999))
                tickState = 0
            }
        }
        //监听手机号输入框变化
        et_phone.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            // Only fades the button and toggles the clear control. The button stays clickable at
            // 0.4 alpha, so emptiness is checked again on click.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(s!!.isNotEmpty()){
                    bt_login.alpha = 1f
                    tv_delete.visibility = View.VISIBLE
                }else{
                    bt_login.alpha = 0.4f
                    tv_delete.visibility = View.GONE
                }
            }
        })
        //登录按钮点击
        bt_login.setOnClickListener{
            if(TextUtils.isEmpty(et_phone.text.toString())){
                ToastUtil.showShortToast(context,"手机号码不能为空")
                return@setOnClickListener
            }
            // For example, "1380013800" (10 digits) is rejected under +86, while the same input
            // under any other code goes straight on to the agreement check.
            if("+86" == countryCode ){
                if(et_phone.text.toString().length!=11){
                    ToastUtil.showShortToast(context,"手机号码格式不正确")
                    return@setOnClickListener
                }
            }
            // The captcha starts only after the number passes and the agreement is accepted.
            if(tickState==0){
                ToastUtil.showShortToast(context,"请认真阅读并同意用户协议和隐私政策")
            }else{
                //智能极验验证
                customVerity()
            }
        }

        tv_delete.setOnClickListener{
            et_phone.setText("")
        }

        iv_fork.setOnClickListener{
            onBackPressed()
        }

        tv_wechat.setOnClickListener{
            if(tickState==0){
                ToastUtil.showShortToast(context,"请认真阅读并同意用户协议和隐私政策")
            }else{
                wxLogin()
            }
        }

        // One bundle is shared by both links. Each click overwrites "type" before starting
        // UserAgreementActivity: 0 for the terms and 1 for the privacy text.
        val bundle = Bundle()

        tv_rule.setOnClickListener {
            bundle.putInt("type",0)
            StartActivityUtil.start(this, UserAgreementActivity::class.java,bundle)
        }

        tv_secret.setOnClickListener {
            bundle.putInt("type",1)
            StartActivityUtil.start(this, UserAgreementActivity::class.java,bundle)
        }

    }

    /**
     * Called from the captcha's onDialogResult after the Geetest values are saved in Constants.
     * The code screen receives the trimmed phone, the area code and the current type.
     */
    private fun goCodeActivity(){
        val bundle = Bundle()
        bundle.putString("phone",et_phone.text.toString().trim())
        bundle.putString("area_code",countryCode)
        bundle.putInt("type",type)
        StartActivityUtil.start(this, LoginCodeActivity::class.java,bundle)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Clears the temporary token that loginSuccess stores for a WeChat account without a
        // mobile number.
        Constants.SHORT_TIME_TOKEN = ""
        // Relies on initView having created gt3GeetestUtils; the !! throws otherwise.
        gt3GeetestUtils!!.destory()
    }

    //注册到微信
    private fun registerToWX(){
        // The same app id from Utils is used both to create the API object and to register it.
        mWxApi = WXAPIFactory.createWXAPI(this, Utils.getWechatAppId(context),false)
        mWxApi!!.registerApp(Utils.getWechatAppId(context))
    }

    /**
     * 登录微信
     */
    private fun wxLogin(){
        val req : SendAuth.Req = SendAuth.Req()
        req.scope = "snsapi_userinfo" //表示应用上如果要获取用户个人信息则必须填这个
        req.state = "diandi_wx_login";
        // 向微信发送请求
        mWxApi!!.sendReq(req)
    }

    /**
     * Dismisses the loading dialog shown by onMessageEvent before handling the result.
     */
    override fun loginSuccess(data: WechatLoginBean) {
        dialog.dismiss()
        // With an empty mobile, the token and profile go only into the short-lived Constants
        // fields, the field is cleared for entering a phone, and type becomes 1, which
        // goCodeActivity forwards.
        if(TextUtils.isEmpty(data.mobile)){
            type = 1
            Constants.SHORT_TIME_TOKEN = data.user_Token
            Constants.SHORT_TIME_USER_NAME = data.nickname
            Constants.SHORT_TIME_USER_HEAD = data.avatar
            Constants.SHORT_UNAME = data.uname
            tv_text1.text = getString(R.string.safe_check)
            et_phone.setText("")
            tv_text2.visibility = View.VISIBLE
            rl_bottom.visibility = View.GONE
        }else{
            // A complete account is saved with PrefUtil, announced with LoginStateBean(1), and
            // then MainActivity starts and this screen closes.
            PrefUtil.setToken(context,data.user_Token)
            PrefUtil.setUserName(context,data.nickname)
            PrefUtil.setUserHead(context,data.avatar)
            PrefUtil.setUname(context,data.uname)
            EventBus.getDefault().post(LoginStateBean(1))
            StartActivityUtil.start(this, MainActivity::class.java)
            onBackPressed()
        }
    }
    override fun loginError(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context,msg)
    }

    /**
     * Replaces the cached list and makes its first code current. The picker listener is attached
     * only here, so the country selector does nothing until loading succeeds.
     */
    override fun success(data: List<CountryCodeBean>) {
        list.clear()
        list.addAll(data)
        if(list.size>0){
            countryCode = list[0].code
        }
        ll_country_code.setOnClickListener {
            val bundle = Bundle()
            // The cast requires the presenter to deliver an ArrayList. The list goes to
            // SelectCountryCodeActivity with request code 100.
            bundle.putParcelableArrayList("list",data as ArrayList<CountryCodeBean>)
            StartActivityUtil.start(this, SelectCountryCodeActivity::class.java,bundle,100)
        }
    }
    /**
     * Load failures are ignored, so the code stays "+86" and the selector stays inactive.
     */
    override fun error(msg: String) {

    }

    /**
     * Any OK result is treated as a country pick, whatever the request code. For example, a
     * returned position of 2 selects list[2].code and shows it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode!=RESULT_OK){
            return
        }
        // A missing "position" extra defaults to 0, the first country.
        val position = data!!.getIntExtra("position",0)
        countryCode = list[position].code
        tv_country_code.text = countryCode
    }

    override fun showFailed(msg: String) {
    }

    /**
     * 接收微信授权码
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginWechatCode) {
        // Shows the loading dialog that loginSuccess or loginError dismisses, then exchanges the
        // WeChat code through loginPresenter.
        dialog.show()
        loginPresenter!!.load(event.code)
    }

    override fun networkError() {

    }




    /**
     * Builds a fresh config each time the login button passes validation: bind pattern 1, no
     * closing on an outside touch, the system language, and 10-second request and webview
     * timeouts. Its listener links SDK events back to geetestPresenter and the code screen.
     */
    private fun customVerity() {

        gt3ConfigBean = GT3ConfigBean()
        //Step 1:设置验证模式，1：bind，2：unbind
        gt3ConfigBean!!.pattern = 1
        //Step 2：点击外部不关闭验证窗口
        gt3ConfigBean!!.canceledOnTouchOutside = false
        // 设置语言，如果为null则使用系统默认语言
        gt3ConfigBean!!.lang = null
        //设置请求超时(毫秒)
        gt3ConfigBean!!.timeout = 10000

        //设置webview请求超时(毫秒)
        gt3ConfigBean!!.webviewTimeout = 10000

        gt3ConfigBean!!.listener = object : GT3Listener() {

            override fun onDialogReady(duration: String?) {
                Log.e(TAG, "GT3BaseListener-->onDialogReady-->${duration!!}")
            }

            override fun onReceiveCaptchaCode(i: Int) {
                Log.e(TAG, "GT3BaseListener-->onReceiveCaptchaCode-->$i")
            }

            // 验证结果，保存参数后进入验证码页面
            override fun onDialogResult(result: String?) {

                // The result JSON is parsed once per field. Missing fields become empty strings
                // through optString, and goCodeActivity runs regardless.
                Log.e(TAG, "GT3BaseListener-->onDialogResult-->${result!!}")
                Constants.GEETEST_CHALLENGE = JSONObject(result).optString("geetest_challenge")
                Constants.GEETEST_SECCODE = JSONObject(result).optString("geetest_seccode")
                Constants.GEETEST_VALIDATE = JSONObject(result).optString("geetest_validate")
                goCodeActivity()
            }

            override fun onStatistics(result: String) {
                Log.e(TAG, "GT3BaseListener-->onStatistics-->$result")
            }

            override fun onClosed(num: Int) {
                Log.e(TAG, "GT3BaseListener-->onClosed-->$num")
            }

            override fun onSuccess(result: String) {
                Log.e(TAG, "GT3BaseListener-->onSuccess-->$result")
            }

            override fun onFailed(errorBean: GT3ErrorBean) {
                Log.e(TAG, "GT3BaseListener-->onFailed-->$errorBean")
            }

            //SDK打开之前，本方法用于回调获取并向API1请求数据
            override fun onButtonClick() {
                // Asks geetestPresenter for the first-step data; its answer comes back through
                // geetSuccess.
                geetestPresenter!!.load()

            }

        }
        gt3GeetestUtils!!.init(gt3ConfigBean)
        //Step 3:启动极验：
        gt3GeetestUtils!!.startCustomFlow()

    }

    /**
     * Gives the SDK the first-step JSON and asks it to continue. gt3ConfigBean is set in
     * customVerity before the flow starts.
     */
    override fun geetSuccess(data: String) {
        //设置api_1结果
        Log.i(TAG,"RequestAPI1-->onPostExecute: $data")
        gt3ConfigBean!!.api1Json = JSONObject(data)
        gt3GeetestUtils!!.getGeetest()
    }


    }
