/*
 * Queries an order's status by order_sn and delivers the result as an OrderDetailBean, the same
 * type the detail request returns. It checks the network first and then sends a GET. Failures go
 * to onError, and the data member of a successful body is mapped with Gson.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.OrderDetailBean
import com.example.zcfs.model.model.OrderStatusLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson

class OrderStatusModelImpl : OrderStatusLoadModel {

    override fun load(listener: OnLoadListener<OrderDetailBean>, order_sn: String) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }

        val params = HashMap<String, String>()// 请求参数
        params["order_sn"] = order_sn
        OkHttp.get(context, "https://www.app.example/appApi/v1/orderStatus", params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }
            override fun onResponse(response: String?) {
                val json = org.json.JSONObject(response)
                // Only the data member is kept, as text, so any other top-level fields in the
                // reply do not reach the bean.
                val dataJson = json.optString("data")
                val gson = Gson()
                val bean = gson.fromJson(dataJson, OrderDetailBean::class.java)
                listener.onSuccess(bean)
            }
        })
    }

}
