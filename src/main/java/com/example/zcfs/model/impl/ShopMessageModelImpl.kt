/*
 * Loads one page of the user's messages after a connectivity check, with page and limit as query
 * parameters. The whole data object, items and counters together, is parsed into
 * ShopMessageDataBean for the listener on the main thread.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.ShopMessageDataBean
import com.example.zcfs.model.model.ShopMessageLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.ApiUtil
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson
import org.json.JSONObject

/**
 * One page of the user's messages, with the unread count.
 */
class ShopMessageModelImpl : ShopMessageLoadModel {
    override fun load(listener: OnLoadListener<ShopMessageDataBean>, page: Int, limit: Int) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val params = HashMap<String, String>()
        params["page"] = page.toString()
        params["limit"] = limit.toString()
        OkHttp.get(context, ApiUtil.SHOP_MESSAGE, params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                // optString hands back the data object's JSON text, which Gson maps by field name;
                // fields the reply lacks keep their defaults, 0 for the ints.
                listener.onSuccess(Gson().fromJson(JSONObject(response!!).optString("data"), ShopMessageDataBean::class.java))
            }
        })
    }
}
