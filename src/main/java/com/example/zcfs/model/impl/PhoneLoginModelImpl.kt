/*
 * Performs a phone login or a mobile binding, chosen by type, and stores the user in preferences
 * before reporting success. For type 0 the request goes to the login endpoint and also carries the
 * push registration id and any stored father uname. Every other type goes to the bind endpoint.
 * The callback writes preferences before calling onSuccess, so a listener that reads PrefUtil on
 * success sees the new values.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.model.PhoneLoginLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.Constants
import com.example.zcfs.util.NetWorkUtil
import com.example.zcfs.util.PrefUtil

class PhoneLoginModelImpl : PhoneLoginLoadModel {

    override fun load(listener: OnLoadListener<String>, mobile: String, area_code: String, code: String, type: Int) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }

        val params = HashMap<String, String>()// 请求参数
        params["mobile"] = mobile
        params["area_code"] = area_code
        params["code"] = code
        val url: String
        if (type == 0) {
            url = "https://www.app.example/appApi/wapLogin"
            val jpush = PrefUtil.getJpushRegisterId(context)// 上传极光推送的ID
            params["registration_id"] = jpush
            val uName = PrefUtil.getFatherUname(context)
            // uname is added only when the stored father uname is non-empty, so an empty value is
            // never sent.
            if (uName.isNotEmpty()) {
                params["uname"] = PrefUtil.getFatherUname(context)
            }
        } else {
            url = "https://www.app.example/appApi/v1/bindMobile"
        }
        OkHttp.put(context, url, params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }
            override fun onResponse(response: String?) {
                if (type == 0) {
                    val json = org.json.JSONObject(response!!)
                    val data = json.optJSONObject("data")
                    // A reply without a data object leaves the stored token and profile unchanged,
                    // yet onSuccess still fires below.
                    if (data != null) {
                        PrefUtil.setToken(context, data.optString("User_Token"))
                        PrefUtil.setUserName(context, data.optString("nickname"))
                        PrefUtil.setUserHead(context, data.optString("avatar"))
                        PrefUtil.setUname(context, data.optString("uname"))
                    }
                } else if (type == 1) {
                    // For type 1, fixed values from Constants are stored and the response body is
                    // not read.
                    PrefUtil.setToken(context, Constants.SHORT_TIME_TOKEN)
                    PrefUtil.setUserName(context, Constants.SHORT_TIME_USER_NAME)
                    PrefUtil.setUserHead(context, Constants.SHORT_TIME_USER_HEAD)
                    PrefUtil.setUname(context, Constants.SHORT_UNAME)
                }
                // Type 2 stores nothing above and reports the phone-change text. Every other type,
                // including 0 and 1, reports the login text.
                if (type == 2) {
                    listener.onSuccess("更换手机号成功")
                } else {
                    listener.onSuccess("登录成功")
                }
            }
        })
    }

}
