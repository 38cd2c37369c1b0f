/*
 * Removes one question from the error list with a DELETE request keyed by question_id, then
 * reports the reply's data string to the listener. Like the other loaders, it stops with
 * networkError before building the request when no network is available.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.model.RemoveErrorLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import org.json.JSONObject
import java.util.HashMap

class RemoveErrorModelImpl : RemoveErrorLoadModel {
    override fun load(listener: OnLoadListener<String>, question_id: Int) {
        val  context = MyApplication.getContext()
        // 判断网络是否可用
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val url = "https://www.edu-app.example/appApi/v1/delError"
        val  params = HashMap<String, String>()
        params["question_id"] = question_id.toString()
        // This loader uses the delete call instead of get. The id travels in the params map as
        // text, so 57 becomes "57".
        OkHttp.delete(context,url , params, object: OkCallback() {
            override fun onFailure(msg:String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val act = JSONObject(response!!)
                // Whatever data holds is passed on as text, so an object or number value arrives
                // as its JSON text, and an absent key gives an empty string.
                val headUrl = act.optString("data")
                listener.onSuccess(headUrl)
            }
        })

    }

}
