/*
 * Loads one page of shop announcements after a connectivity check, with page and limit as query
 * parameters. The listener gets the whole data object parsed as ShopNoticeDataBean, which holds
 * the items, the unread count and the page count.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.ShopNoticeDataBean
import com.example.zcfs.model.model.ShopNoticeLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.ApiUtil
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson
import org.json.JSONObject

/**
 * One page of the shop announcements, with the unread count.
 */
class ShopNoticeModelImpl : ShopNoticeLoadModel {
    override fun load(listener: OnLoadListener<ShopNoticeDataBean>, page: Int, limit: Int) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val params = HashMap<String, String>()
        params["page"] = page.toString()
        params["limit"] = limit.toString()
        // A network failure reaches onFailure with OkHttp's fixed text, and an unparseable body
        // with another fixed text; both are passed on as onError.
        OkHttp.get(context, ApiUtil.SHOP_NOTICE, params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                listener.onSuccess(Gson().fromJson(JSONObject(response!!).optString("data"), ShopNoticeDataBean::class.java))
            }
        })
    }
}
