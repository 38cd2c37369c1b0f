/*
 * Loads the rules for user points and hands them to an OnLoadListener. When a network is
 * available, load sends a GET with no parameters. The "data" field of the reply is parsed by Gson
 * into an IntegralRuleBean and passed to onSuccess. If the request fails, the failure message goes
 * to onError. With no network, networkError is called and nothing is requested.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.IntegralRuleBean
import com.example.zcfs.model.model.IntegralRuleLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson

import org.json.JSONObject

class IntegralRuleModelImpl : IntegralRuleLoadModel {
    override fun load(listener: OnLoadListener<IntegralRuleBean>) {
        val context = MyApplication.getContext()
        if (NetWorkUtil.isNetworkAvailable(context)) {
            OkHttp.get(
                context,
                "https://www.course-app.example/appApi/v1/userPointRule",
                null,
                object : OkCallback() {
                    override fun onFailure(msg: String?) {
                        listener.onError(msg)
                    }

                    override fun onResponse(response: String?) {
                        val jsonObject = JSONObject(response)
                        val jsonData = jsonObject.optString("data")
                        // The bean type is inferred from the class argument passed to fromJson.
                        val bean = Gson().fromJson(jsonData, IntegralRuleBean::class.java)
                        listener.onSuccess(bean)
                    }
                }
            )
        } else {
            listener.networkError()
        }
    }
}
