/*
 * Loads one article's detail by id and passes the parsed result to an OnLoadListener. If the
 * device reports a network, load sends a GET whose only parameter is the id. The response's "data"
 * field is parsed by Gson into an InformationDetailBean and handed to onSuccess. Request failures
 * go to onError. With no network, networkError is called and no request is sent.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.InformationDetailBean
import com.example.zcfs.model.model.InformationDetailLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson

import java.util.HashMap

import org.json.JSONObject

class InformationDetailModelImpl : InformationDetailLoadModel {
    override fun load(listener: OnLoadListener<InformationDetailBean>, id: String) {
        val context = MyApplication.getContext()
        if (NetWorkUtil.isNetworkAvailable(context)) {
            val params = HashMap<String, String>()
            params["id"] = id
            OkHttp.get(
                context,
                "https://www.course-app.example/appApi/v1/articleLine",
                params,
                object : OkCallback() {
                    override fun onFailure(msg: String?) {
                        listener.onError(msg)
                    }

                    override fun onResponse(response: String?) {
                        val jsonObject = JSONObject(response!!)
                        // The "data" value is read as JSON text so Gson, not org.json, maps it
                        // onto the bean's fields.
                        val jsonData = jsonObject.optString("data")
                        val bean: InformationDetailBean =
                            Gson().fromJson(jsonData, InformationDetailBean::class.java)
                        listener.onSuccess(bean)
                    }
                })
        } else {
            listener.networkError()
        }
    }
}
