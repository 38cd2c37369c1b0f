/*
 * Fetches one order's detail by order_sn and hands the listener an OrderDetailBean. An offline
 * call ends in networkError before any request is made. Otherwise a GET sends the order number,
 * and failures go to onError. A successful body is unwrapped from its data member and mapped by
 * Gson.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.OrderDetailBean
import com.example.zcfs.model.model.OrderDetailLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson

class OrderDetailModelImpl : OrderDetailLoadModel {

    override fun load(listener: OnLoadListener<OrderDetailBean>, order_sn: String) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }

        val params = HashMap<String, String>()// 请求参数
        params["order_sn"] = order_sn
        OkHttp.get(context, "https://www.app.example/appApi/v1/orderDetail", params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }
            override fun onResponse(response: String?) {
                val gson = Gson()
                val json = org.json.JSONObject(response!!)
                // The bean sits under data, and optString turns that member back into JSON text.
                // Gson then parses that text as OrderDetailBean in one step.
                val dataJson = json.optString("data")
                val bean = gson.fromJson(dataJson, OrderDetailBean::class.java)
                listener.onSuccess(bean)
            }
        })
    }

}
