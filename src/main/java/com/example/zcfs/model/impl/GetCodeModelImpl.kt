/*
 * Asks the server to send a verification code to a mobile number, using three Geetest values held
 * in Constants. It checks the network first and calls networkError when offline. The type argument
 * chooses between a GET to getCode and a POST to v1/sendCode. Both branches build the same
 * parameter map and report failures to onError.
 */
package com.example.zcfs.model.impl

import android.content.Context

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.model.GetCodeLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.Constants
import com.example.zcfs.util.NetWorkUtil

class GetCodeModelImpl : GetCodeLoadModel {
    override fun load(listener: OnLoadListener<String>, mobile: String, area_code: String, type: Int) {
        val context: Context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val params: MutableMap<String, String> = HashMap()
        params["mobile"] = mobile
        params["area_code"] = area_code
        // These three values are read from Constants at call time, so they must already be set
        // before load is called.
        params["geetest_challenge"] = Constants.GEETEST_CHALLENGE
        params["geetest_seccode"] = Constants.GEETEST_SECCODE
        params["geetest_validate"] = Constants.GEETEST_VALIDATE

        // type 0 requests the code via GET, types 1 and 2 via POST to a different endpoint
        when(type){
            0 -> {
                OkHttp.get(context, "https://www.study-portal.example/appApi/getCode", params, object : OkCallback() {
                    override fun onFailure(msg: String?) {
                        listener.onError(msg)
                    }

                    override fun onResponse(response: String?) {
                        // The listener receives a fixed message, whatever the response body
                        // contains.
                        listener.onSuccess("获取验证码成功")
                    }
                })
            }
            1, 2 -> {
                // Types 1 and 2 share this branch and send identical parameters, so the endpoint
                // cannot tell them apart.
                OkHttp.post(context, "https://www.study-portal.example/appApi/v1/sendCode", params, object : OkCallback() {
                    override fun onFailure(msg: String?) {
                        listener.onError(msg)
                    }

                    override fun onResponse(response: String?) {
                        // As in the GET branch, the response body is not read.
                        listener.onSuccess("获取验证码成功")
                    }
                })
            }
        }

    }
}
