/*
 * Fetches the getGeetest payload and passes it to an OnLoadListener as a raw string. When offline,
 * it calls networkError instead of sending the request.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.model.GeetestLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil

import org.json.JSONObject

class GeetestModelImpl: GeetestLoadModel {

    override fun load(listener: OnLoadListener<String>) {
        var context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        // This request sends no query parameters.
        OkHttp.get(context, "https://www.study-portal.example/appApi/getGeetest", null, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                // The "data" field is passed through as text without being parsed, so the listener
                // has to interpret it.
                val data = JSONObject(response).optString("data")
                listener.onSuccess(data)
            }
        })
    }
}
