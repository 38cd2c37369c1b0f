/*
 * Sends an operation on one comment to the commentLike endpoint and reports the server's "message"
 * field to the listener. The operation_type string is passed through unchanged, and comment_id is
 * sent as its decimal text. A missing network short-circuits to networkError before any request is
 * made.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.model.CommentLikeLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import org.json.JSONObject

class CommentLikeModelImpl: CommentLikeLoadModel {

    override fun load(listener: OnLoadListener<String>, operation_type: String, comment_id: Int) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val url = "https://www.edu.example/appApi/v1/commentLike"
        val params: MutableMap<String, String> = hashMapOf()
        params["operation_type"] = operation_type
        params["comment_id"] = comment_id.toString()
        OkHttp.post(
            context,
            url,
            params,
            object : OkCallback() {
                override fun onFailure(msg: String?) {
                    listener.onError(msg)
                }
                override fun onResponse(response: String?) {
                    // Only the message is returned, and any other field in the response body is
                    // ignored.
                    val message = JSONObject(response).optString("message")
                    listener.onSuccess(message)
                }
            }
        )
    }
}
