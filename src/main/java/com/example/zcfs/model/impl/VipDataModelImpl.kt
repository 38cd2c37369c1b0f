/*
 * Loads VIP information and passes it to the caller as one VipDataBean. The request is a GET with
 * no parameters and is sent only after the network check passes; otherwise networkError is
 * reported at once.
 */
package com.example.zcfs.model.impl

import android.content.Context
import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.VipDataBean
import com.example.zcfs.model.model.VipDataLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson
import org.json.JSONObject

class VipDataModelImpl : VipDataLoadModel {

    override fun load(listener: OnLoadListener<VipDataBean>) {
        val context: Context = MyApplication.getContext()
        if (NetWorkUtil.isNetworkAvailable(context)) {

            OkHttp.get(
                context,
                "https://api.edu-app.example/appApi/v1/vipInfo",
                null,
                object : OkCallback() {
                    override fun onFailure(msg: String?) {
                        listener.onError(msg)
                    }

                    override fun onResponse(response: String?) {
                        val jsonObj = JSONObject(response!!)
                        // The payload sits under the data key, and optString returns it as raw
                        // JSON text so Gson can map it straight onto VipDataBean.
                        val data = jsonObj.optString("data")
                        val gson = Gson()
                        listener.onSuccess(gson.fromJson(data, VipDataBean::class.java))
                    }
                })

        } else {
            listener.networkError()
        }
    }
}
