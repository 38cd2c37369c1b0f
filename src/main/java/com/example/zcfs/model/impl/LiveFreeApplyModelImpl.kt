/*
 * Sends a free-apply request for one goods_sn and reports the server's reply text. load POSTs
 * goods_sn when a network is available, or else calls networkError. On a response, no data is
 * parsed. Only the top-level "message" string is passed to onSuccess, so the listener receives the
 * server's wording as it is. Request failures go to onError.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.model.LiveFreeApplyLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil

import java.util.HashMap

import org.json.JSONObject

class LiveFreeApplyModelImpl : LiveFreeApplyLoadModel {
    override fun load(listener: OnLoadListener<String>, goods_sn: String) {
        val context = MyApplication.getContext()
        if (NetWorkUtil.isNetworkAvailable(context)) {
            val params = HashMap<String, String>()
            params["goods_sn"] = goods_sn
            OkHttp.post(
                context,
                "https://www.course-app.example/appApi/v1/freeApply",
                params,
                object : OkCallback() {
                    override fun onFailure(msg: String?) {
                        listener.onError(msg)
                    }

                    override fun onResponse(response: String?) {
                        val jsonObject = JSONObject(response)
                        // The message is passed on whatever the outcome, since the response is not
                        // checked for any status field.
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
