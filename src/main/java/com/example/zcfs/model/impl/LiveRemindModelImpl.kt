/*
 * Asks the server to set a live reminder for one goods_sn and reports the server's reply text.
 * When a network is available, load sends goods_sn in a PUT request. On a response, only the
 * top-level "message" string is passed to onSuccess. Request failures go to onError, and with no
 * network networkError is called and nothing is sent.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.model.LiveRemindLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil

import java.util.HashMap

import org.json.JSONObject

class LiveRemindModelImpl : LiveRemindLoadModel {
    override fun load(listener: OnLoadListener<String>, goods_sn: String) {
        val context = MyApplication.getContext()
        if (NetWorkUtil.isNetworkAvailable(context)) {
            val params = HashMap<String, String>()
            params["goods_sn"] = goods_sn
            // This request uses PUT, unlike the GET and POST calls in the other models.
            OkHttp.put(
                context,
                "https://www.course-app.example/appApi/v1/liveRemind",
                params,
                object : OkCallback() {
                    override fun onFailure(msg: String?) {
                        listener.onError(msg)
                    }

                    override fun onResponse(response: String?) {
                        val jsonObject = JSONObject(response)
                        val message = jsonObject.optString("message")
                        listener.onSuccess(message)
                    }
                }
            )
        } else {
            listener.networkError()
        }
    }
}
