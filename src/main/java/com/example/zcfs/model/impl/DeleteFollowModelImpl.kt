/*
 * Removes follow entries by sending followIds to the userFollowDel endpoint with an HTTP DELETE,
 * then passes the server's "message" text to the listener. Transport failures go to onError after
 * the connectivity check.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.model.DeleteFollowLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import org.json.JSONObject

class DeleteFollowModelImpl: DeleteFollowLoadModel {

    override fun load(listener: OnLoadListener<String>, followIds: String) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val url = "https://www.edu.example/appApi/v1/userFollowDel"
        val params: MutableMap<String, String> = hashMapOf()
        // followIds is sent exactly as given, as a single string, so any joining of several ids
        // happens before this call.
        params["followIds"] = followIds
        OkHttp.delete(
            context,
            url,
            params,
            object : OkCallback() {
                override fun onFailure(msg: String?) {
                    listener.onError(msg)
                }
                override fun onResponse(response: String?) {
                    val message = JSONObject(response).optString("message")
                    listener.onSuccess(message)
                }
            }
        )
    }
}
