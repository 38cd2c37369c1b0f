/*
 * Submits a comment on an item identified by goods_sn, optionally tied to a lib_details_id, and
 * passes the server's "message" text back to the listener. Connectivity is checked before the POST
 * is built, and the anonymous OkCallback forwards transport failures to onError and the parsed
 * message to onSuccess.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.model.CommentAddLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import org.json.JSONObject

class CommentAddModelImpl: CommentAddLoadModel {

    override fun load(listener: OnLoadListener<String>, goods_sn: String, content: String, lib_details_id: Int) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val url = "https://www.edu.example/appApi/v1/commentAdd"
        val params: MutableMap<String, String> = hashMapOf()
        params["goods_sn"] = goods_sn
        params["content"] = content
        // A value of -1 means there is no detail id, so the field is left out of the request:
        // load(l, "A1", "hi", -1) sends only goods_sn and content.
        if (lib_details_id != -1) {
            params["lib_details_id"] = lib_details_id.toString()
        }
        OkHttp.post(
            context,
            url,
            params,
            object : OkCallback() {
                override fun onFailure(msg: String?) {
                    listener.onError(msg)
                }
                override fun onResponse(response: String?) {
                    // The caller receives the message text, or an empty string if it is absent.
                    val message = JSONObject(response).optString("message")
                    listener.onSuccess(message)
                }
            }
        )
    }
}
