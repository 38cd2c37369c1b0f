/*
 * Receives WeChat SDK results for login and share requests. initView builds an IWXAPI and hands
 * the launching intent to it, and onNewIntent does the same for later intents. The SDK then calls
 * onResp, which turns the error code and response type into a toast or, for a successful login,
 * posts the returned auth code on the default EventBus. It then leaves the screen.
 */
package com.example.zcfs.wxapi

import android.content.Intent
import android.util.Log
import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.LoginWechatCode
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

class WXEntryActivity : BaseActivity(), IWXAPIEventHandler {

    private val TAG = "WXEntryActivity"

    /**
     * Null until initView sets it; onNewIntent dereferences it with !!, so it assumes initView has
     * already run.
     */
    private var api :IWXAPI? = null

    /**
     * Compared with baseResp.type to tell login responses from share responses; any other type
     * gets no type-specific handling.
     */
    private val RETURN_MSG_TYPE_LOGIN = 1     //登录
    private val RETURN_MSG_TYPE_SHARE = 2     //分享

    override fun getLayoutId(): Int =  R.layout.activity_wxentry

    override fun initView() {
        api = WXAPIFactory.createWXAPI(this, Utils.getWechatAppId(context), false)
        try {
            val intent = intent
            api!!.handleIntent(intent, this)
        } catch (e :Exception){
            e.printStackTrace()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later reads of intent see this one rather than the
        // launch intent.
        setIntent(intent)
        api!!.handleIntent(intent, this)
    }

    /**
     * @Description: 微信发送请求到第三方应用的回调
     */
    override fun onReq(baseResp: BaseReq?) {

    }

    /**
     * @Description: 第三方应用发送到微信的请求处理后的响应结果的回调
     */
    override fun onResp(baseResp: BaseResp?) {
        Log.i(TAG, "onResp:------>")
        // The !! makes a null response throw here.
        Log.i(TAG,"error_code:---->"+baseResp!!.errCode)
        val type = baseResp.type
        var msg = ""
        when(baseResp.errCode){
            BaseResp.ErrCode.ERR_USER_CANCEL->{     //用户取消
                if (type == RETURN_MSG_TYPE_LOGIN){
                    msg = "\u53d6\u6d88\u4e86\u5fae\u4fe1\u767b\u5f55"
                }else if (type == RETURN_MSG_TYPE_SHARE){
                    msg = "\u53d6\u6d88\u4e86\u5fae\u4fe1\u5206\u4eab"
                }
                // For a cancel whose type is neither login nor share, msg is still empty when
                // shown.
                ToastUtil.showShortToast(context,msg)
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED->{     //拒绝授权
                msg = "\u62d2\u7edd\u6388\u6743\u5fae\u4fe1\u767b\u5f55"
                ToastUtil.showShortToast(context,msg)
            }
            BaseResp.ErrCode.ERR_OK->{      //成功
                if (type == RETURN_MSG_TYPE_LOGIN) {
                    // The cast holds only because the login type check above guards it.
                    val code = (baseResp as SendAuth.Resp).code
                    Log.i(TAG, "code:------>$code")
                    EventBus.getDefault().post(LoginWechatCode(code))
                } else if (type == RETURN_MSG_TYPE_SHARE) {
                    ToastUtil.showShortToast(context,"\u5fae\u4fe1\u5206\u4eab\u6210\u529f")
                }
            }
        }
        // Runs after every error code, including ones not matched above, so the activity always
        // closes once a response arrives.
        onBackPressed()
    }
}
