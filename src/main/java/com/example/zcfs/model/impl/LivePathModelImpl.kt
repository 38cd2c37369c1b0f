/*
 * Loads the playback path for a live course and hands it to an OnLoadListener. load always sends
 * goods_sn and adds live_id only when it is not -1, then issues a GET if a network is available.
 * The "data" field is parsed by Gson into a LivePathBean for onSuccess. Request failures go to
 * onError. With no network, networkError is called instead.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.LivePathBean
import com.example.zcfs.model.model.LivePathLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson

import java.util.HashMap

import org.json.JSONObject

class LivePathModelImpl : LivePathLoadModel {
    override fun load(listener: OnLoadListener<LivePathBean>, goods_sn: String, live_id: Int) {
        val context = MyApplication.getContext()
        if (NetWorkUtil.isNetworkAvailable(context)) {
            val params = HashMap<String, String>()
            params["goods_sn"] = goods_sn
            // -1 means no particular live session. For example, goods_sn "A1" with live_id -1
            // sends only goods_sn, and with live_id 12 it also sends live_id=12.
            if (live_id != -1) {
                params["live_id"] = live_id.toString()
            }
            OkHttp.get(
                context,
                "https://www.course-app.example/appApi/v1/livePath",
                params,
                object : OkCallback() {
                    override fun onFailure(msg: String?) {
                        listener.onError(msg)
                    }

                    override fun onResponse(response: String?) {
                        val jsonObject = JSONObject(response)
                        val jsonData = jsonObject.optString("data")
                        val bean = Gson().fromJson(jsonData, LivePathBean::class.java)
                        listener.onSuccess(bean)
                    }
                }
            )
        } else {
            listener.networkError()
        }
    }
}
