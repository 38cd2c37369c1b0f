/*
 * Tells the server that an item was read, after a connectivity check. id and type go out in a POST
 * form body rather than the query, and a status-1 reply passes its message text to the listener.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.model.SetReadLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.ApiUtil
import com.example.zcfs.util.NetWorkUtil
import org.json.JSONObject

/**
 * Marks a message (type "msg") read; the listener gets the answer's message.
 */
class SetReadModelImpl : SetReadLoadModel {
    override fun load(listener: OnLoadListener<String>, id: Int, type: String) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val params = HashMap<String, String>()
        params["id"] = id.toString()
        params["type"] = type
        // Only status-1 replies reach onResponse. Any other status comes to onFailure with the
        // server's message, which is passed on as onError.
        OkHttp.post(context, ApiUtil.SET_READ, params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                listener.onSuccess(JSONObject(response!!).optString("message"))
            }
        })
    }
}
