/*
 * Fetches the user's points balance together with one page of points history, filtered by
 * point_type, after a connectivity check. OkHttp turns the three arguments into query parameters
 * and delivers the outcome on the main thread.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.UserIntegralBean
import com.example.zcfs.model.model.IntegralListLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.ApiUtil
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson
import org.json.JSONObject

/**
 * The points balance and one page of the points history; point_type is all, send or reduce.
 */
class MyIntegralModelImpl : IntegralListLoadModel {
    override fun load(listener: OnLoadListener<UserIntegralBean>, point_type: String, page: Int, limit: Int) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val params = HashMap<String, String>()
        params["point_type"] = point_type
        // Sent as decimal text, e.g. page 2 with limit 10 adds page=2 and limit=10 to the query.
        params["page"] = page.toString()
        params["limit"] = limit.toString()
        OkHttp.get(context, ApiUtil.MY_INTEGRAL, params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                // onResponse only gets status-1 replies, so the body is the full envelope; its
                // data object maps straight onto UserIntegralBean.
                listener.onSuccess(Gson().fromJson(JSONObject(response!!).optString("data"), UserIntegralBean::class.java))
            }
        })
    }
}
