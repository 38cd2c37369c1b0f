/*
 * Posts a record id to the clearRecord endpoint and hands the response's "data" field to the
 * listener as a string. The load method checks connectivity first, then sends the request through
 * OkHttp.post, whose callback routes transport failures to onError and the parsed result to
 * onSuccess.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.model.ClearRecordLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import org.json.JSONObject

class ClearRecordModelImpl: ClearRecordLoadModel {

    override fun load(listener: OnLoadListener<String>, id: Int) {
        val context = MyApplication.getContext()
        // With no network, only networkError is reported and no request is sent.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val url = "https://www.edu.example/appApi/v1/clearRecord"
        val params: MutableMap<String, String> = hashMapOf()
        params["id"] = id.toString()
        OkHttp.post(
            context,
            url,
            params,
            object : OkCallback() {
                override fun onFailure(msg: String?) {
                    listener.onError(msg)
                }
                override fun onResponse(response: String?) {
                    // The body is parsed as a JSON object, and optString gives an empty string if
                    // "data" is missing.
                    val data = JSONObject(response!!).optString("data")
                    listener.onSuccess(data)
                }
            }
        )
    }
}
