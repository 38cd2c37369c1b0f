/*
 * Loads order-confirmation data for one goods_sn and delivers it to an OnLoadListener as a
 * GoodsOrderBean. A connectivity check comes first, then OkHttp.get, and the callback routes
 * errors to onError and the parsed bean to onSuccess.
 */
package com.example.zcfs.model.impl

import android.content.Context

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.GoodsOrderBean
import com.example.zcfs.model.model.GoodsOrderLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil

import com.google.gson.Gson

import org.json.JSONObject

class GoodsOrderModelImpl : GoodsOrderLoadModel {

    override fun load(listener: OnLoadListener<GoodsOrderBean>, goods_sn: String) {
        val context: Context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val params: MutableMap<String, String> = HashMap()
        // goods_sn is the only parameter and is sent unchanged.
        params["goods_sn"] = goods_sn


        OkHttp.get(context, "https://www.study-portal.example/appApi/v1/orderConfirm", params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val gson = Gson()
                // Only the "data" field's text is parsed into GoodsOrderBean.
                val bean: GoodsOrderBean = gson.fromJson(JSONObject(response).optString("data"), GoodsOrderBean::class.java)
                listener.onSuccess(bean)
            }
        })
    }
}
