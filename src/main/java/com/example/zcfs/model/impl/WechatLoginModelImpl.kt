/*
 * Sends a login code to the auth endpoint and turns the reply into a WechatLoginBean. Besides the
 * code, the GET request carries the id read by PrefUtil.getJpushRegisterId as registration_id.
 * When a stored father_uname value exists, it is also sent as uname. The reply's data field is
 * parsed by Gson and handed to the listener, and with no network, networkError is reported and
 * nothing is sent.
 */
package com.example.zcfs.model.impl

import android.content.Context
import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.WechatLoginBean
import com.example.zcfs.model.model.WechatLoginLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.example.zcfs.util.PrefUtil
import com.google.gson.Gson
import org.json.JSONObject
import java.util.HashMap

// 负责Model实现
class WechatLoginModelImpl : WechatLoginLoadModel {

    override fun load(listener: OnLoadListener<WechatLoginBean>, code: String) {
        val context: Context = MyApplication.getContext()
        if (NetWorkUtil.isNetworkAvailable(context)) {
            val params = HashMap<String, String>()
            params["code"] = code
            // registration_id is always sent, even when the stored value is empty.
            val jpush_id: String = PrefUtil.getJpushRegisterId(context)
            params["registration_id"] = jpush_id
            val father_uname: String = PrefUtil.getFatherUname(context)
            // uname is added only when the stored value is non-empty, so an empty value leaves the
            // parameter out of the request entirely.
            if (father_uname.isNotEmpty()) {
                params["uname"] = PrefUtil.getFatherUname(context)
            }

            OkHttp.get(
                context,
                "https://api.edu-app.example/appApi/auth",
                params,
                object : OkCallback() {
                    override fun onFailure(msg: String?) {
                        listener.onError(msg)
                    }

                    override fun onResponse(response: String?) {
                        val jsonObj = JSONObject(response)
                        val data = jsonObj.optString("data")
                        val gson = Gson()
                        listener.onSuccess(gson.fromJson(data, WechatLoginBean::class.java))
                    }
                })
        } else {
            listener.networkError()
        }
    }
}
