/*
 * Sends a close request for one order and passes the server's message to the listener. The network
 * is checked first, so an offline call ends in networkError and sends nothing. Otherwise a PUT
 * carries order_sn, and the callback sends failures to onError and the reply's message to
 * onSuccess.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.model.OrderCloseLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil

class OrderCloseModelImpl : OrderCloseLoadModel {

    override fun load(listener: OnLoadListener<String>, order_sn: String) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }

        val params = HashMap<String, String>()// 请求参数
        params["order_sn"] = order_sn
        OkHttp.put(context, "https://www.app.example/appApi/v1/orderClose", params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }
            override fun onResponse(response: String?) {
                val json = org.json.JSONObject(response)
                // optString gives an empty string when the reply has no message key, so onSuccess
                // still fires in that case.
                val message = json.optString("message")
                listener.onSuccess(message)
            }
        })
    }

}
