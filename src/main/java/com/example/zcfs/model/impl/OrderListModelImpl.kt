/*
 * Loads one page of the user's orders filtered by order_status. It runs a connectivity check, then
 * OkHttp.get with status, page and limit as query parameters. It then splits the paged data object
 * into the order list and the page count for OnMultiLoadListener, on the main thread.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.OrderDetailBean
import com.example.zcfs.model.model.OrderListLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnMultiLoadListener
import com.example.zcfs.util.ApiUtil
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

/**
 * One page of the user's orders; order_status 0 all, 1 unpaid, 2 paid.
 */
class OrderListModelImpl : OrderListLoadModel {
    override fun load(listener: OnMultiLoadListener<List<OrderDetailBean>>, order_status: Int, page: Int, limit: Int) {
        val context = MyApplication.getContext()
        // Offline, the method returns right after networkError, so no request or later callback
        // happens.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val params = HashMap<String, String>()
        params["order_status"] = order_status.toString()
        params["page"] = page.toString()
        params["limit"] = limit.toString()
        OkHttp.get(context, ApiUtil.ORDER_LIST, params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                // data is a page: its "data" holds the items, its "last_page" the page count.
                val data = JSONObject(response!!).optJSONObject("data")!!
                val list: List<OrderDetailBean> = Gson().fromJson(data.optString("data"), object : TypeToken<List<OrderDetailBean>>() {}.type)
                // For data {"data":[a,b],"last_page":3} the listener gets [a, b] and 3. A missing
                // last_page arrives as 0, because optInt defaults to it.
                listener.onSuccess(list, data.optInt("last_page"))
            }
        })
    }
}
