/*
 * Posts a collection entry and reports the server's "message" text rather than a data payload.
 * load sends nothing and calls networkError when offline. Otherwise it posts collection_id,
 * goods_sn and content as form fields. A failure message goes to onError, and the reply's
 * "message" string goes to onSuccess.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.model.SubmitFormLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil

import java.util.HashMap

import org.json.JSONObject

class SubmitFormModelImpl : SubmitFormLoadModel {
    override fun load(listener: OnLoadListener<String>, collection_id: Int, goods_sn: String, content: String) {
        val context = MyApplication.getContext()

        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }

        val params = HashMap<String,String>()
        params["collection_id"] = collection_id.toString()
        params["goods_sn"] = goods_sn
        params["content"] = content

        val url = "https://www.exam-school.example/appApi/v1/createCollection"
        OkHttp.post(context, url, params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val jsonObject = JSONObject(response)
                // The top-level "message" is read instead of "data", so onSuccess gets an empty
                // string when the reply has no message field.
                val message = jsonObject.optString("message")
                listener.onSuccess(message)
            }
        })
    }
}
