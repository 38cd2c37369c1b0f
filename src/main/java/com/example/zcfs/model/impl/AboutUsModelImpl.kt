/*
 * Fetches the about-us text for the presenter layer. If the device is offline it reports
 * networkError and sends no request. Otherwise it issues a GET with no parameters and passes the
 * result to the listener.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.model.AboutUsLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil

import org.json.JSONObject

class AboutUsModelImpl : AboutUsLoadModel {
    override fun load(listener: OnLoadListener<String>) {
        val context = MyApplication.getContext()

        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }

        OkHttp.get(
            context,
            "https://www.learning-app.example/appApi/v1/about",
            null,
            object : OkCallback() {
                override fun onFailure(msg: String?) {
                    listener.onError(msg)
                }

                // Only the content string inside the data object reaches onSuccess.
                override fun onResponse(response: String?) {
                    val jsonObject = JSONObject(response!!)
                    val data = jsonObject.optJSONObject("data")
                    val content = data.optString("content")
                    listener.onSuccess(content)
                }
            }
        )
    }
}
