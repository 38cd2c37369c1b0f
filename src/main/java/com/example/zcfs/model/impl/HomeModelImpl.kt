/*
 * Loads the shopIndex home-page data and delivers it to an OnLoadListener as a HomeBean. When the
 * network is unavailable, it calls networkError and skips the request. Otherwise a failure goes to
 * onError and a parsed bean to onSuccess.
 */
package com.example.zcfs.model.impl

import android.content.Context

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.HomeBean
import com.example.zcfs.model.model.HomeLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil

import com.google.gson.Gson

import org.json.JSONObject

class HomeModelImpl : HomeLoadModel {
    override fun load(listener: OnLoadListener<HomeBean>) {
        var context: Context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }

        // No query parameters are sent, so every call requests the same resource.
        OkHttp.get(context, "https://www.study-portal.example/appApi/v1/shopIndex", null, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val gson = Gson()
                // Gson maps the text of the "data" field to HomeBean.
                val bean: HomeBean = gson.fromJson(JSONObject(response!!).optString("data"), HomeBean::class.java)
                listener.onSuccess(bean)
            }
        })
    }

}
