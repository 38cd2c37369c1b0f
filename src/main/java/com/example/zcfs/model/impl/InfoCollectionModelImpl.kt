/*
 * Loads the information-collection data for one goods_sn from getCollection and delivers it to an
 * OnLoadListener as an InformationCollectionBean. It checks connectivity first and calls
 * networkError when offline. Otherwise it sends the GET, passes failures to onError and passes the
 * parsed bean to onSuccess.
 */
package com.example.zcfs.model.impl

import android.content.Context

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.InformationCollectionBean
import com.example.zcfs.model.model.InfoCollectionLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil

import com.google.gson.Gson

import org.json.JSONObject

class InfoCollectionModelImpl : InfoCollectionLoadModel {
    override fun load(listener: OnLoadListener<InformationCollectionBean>, goods_sn: String) {
        val context: Context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val params: MutableMap<String, String> = HashMap()
        // The goods_sn string is sent as given.
        params["goods_sn"] = goods_sn

        OkHttp.get(context, "https://www.study-portal.example/appApi/v1/getCollection", params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                // A new Gson instance parses the "data" field's text directly into the bean.
                val bean: InformationCollectionBean = Gson().fromJson(JSONObject(response).optString("data"), InformationCollectionBean::class.java)
                listener.onSuccess(bean)
            }
        })
    }
}
