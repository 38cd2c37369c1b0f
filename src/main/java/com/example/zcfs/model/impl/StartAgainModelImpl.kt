/*
 * Posts one id with is_redo fixed to "1" after a connectivity check. With no network, load calls
 * networkError and sends nothing. Otherwise the OkHttp callback sends a failure message to
 * onError, or pulls the reply's top-level "data" field out as a raw string and hands it to
 * onSuccess.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.model.StartAgainLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil

import java.util.HashMap

import org.json.JSONObject

class StartAgainModelImpl : StartAgainLoadModel {
    override fun load(listener: OnLoadListener<String>, id: Int) {
        val context = MyApplication.getContext()

        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }

        val params = HashMap<String,String>()
        params["id"] = id.toString()
        // is_redo is always "1", so every call from this method asks for the redo form, and the
        // caller can only vary the id.
        params["is_redo"] = "1"

        val url = "https://www.exam-school.example/appApi/v1/clearExamRecord"
        OkHttp.post(context, url, params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val jsonObject = JSONObject(response!!)
                val data = jsonObject.optString("data")
                listener.onSuccess(data)
            }
        })
    }
}
