/*
 * Performs the sign-in action with a POST that carries no parameters and reports the points from
 * the reply to the listener. The number is converted to text because this listener is typed to
 * String.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.model.SignLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import org.json.JSONObject

class SignModelImpl : SignLoadModel {
    override fun load(listener: OnLoadListener<String>) {
        val  context = MyApplication.getContext()
        // 判断网络是否可用
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        var url = "https://www.edu-app.example/appApi/v1/signin"
        OkHttp.post(context,url , null, object: OkCallback() {
            override fun onFailure(msg:String?) {
                listener.onError(msg);
            }

            override fun onResponse(response: String?) {
                val act = JSONObject(response)
                // The point value is read from data with optInt, so a missing point is delivered
                // as "0", and a point of 5 arrives as "5".
                val state = act.optJSONObject("data").optInt("point").toString()
                listener.onSuccess(state)
            }
        })

    }
}
