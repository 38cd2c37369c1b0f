/*
 * Loads the rebate recruitment details and gives them to an OnLoadListener. When a network is
 * available, load issues a GET with no parameters. The "data" field of the response is parsed by
 * Gson into a JoinPromoteBean for onSuccess. Request failures are passed to onError with their
 * message. Without a network, only networkError is called.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.JoinPromoteBean
import com.example.zcfs.model.model.JoinPromoteLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson

import org.json.JSONObject

class JoinPromoteModelImpl : JoinPromoteLoadModel {
    override fun load(listener: OnLoadListener<JoinPromoteBean>) {
        val context = MyApplication.getContext()
        if (NetWorkUtil.isNetworkAvailable(context)) {
            OkHttp.get(
                context,
                "https://www.course-app.example/appApi/v1/rebateRecruit",
                null,
                object : OkCallback() {
                    override fun onFailure(msg: String?) {
                        listener.onError(msg)
                    }

                    override fun onResponse(response: String?) {
                        val jsonObject = JSONObject(response!!)
                        val jsonData = jsonObject.optString("data")
                        // Gson fills the bean from the "data" text. Keys with no matching field
                        // are skipped.
                        val bean = Gson().fromJson(jsonData, JoinPromoteBean::class.java)
                        listener.onSuccess(bean)
                    }
                })
        } else {
            listener.networkError()
        }
    }
}
