/*
 * Sends a GET request to the e-book share-number endpoint with the book's goods_sn once the
 * network check passes. Offline calls report networkError, and transport failures go to onError
 * with their message. Any response is reduced to a single string for onSuccess.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.model.BookShareLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import org.json.JSONObject

/**
 * Description:
 * 电子书分享
 */
class BookShareModelImpl : BookShareLoadModel {

    override fun load(listener: OnLoadListener<String>, goods_sn: String) {
        val context = MyApplication.getContext()
        //如果没联网
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
        } else {
            val url = "https://www.api-host.example/appApi/v1/ebookShareNum" //接口地址
            //参数
            val params = HashMap<String, String>()
            params["goods_sn"] = goods_sn
            //get
            OkHttp.get(context, url, params, object : OkCallback() {
                override fun onFailure(msg: String?) {
                    listener.onError(msg)
                }

                override fun onResponse(response: String?) {
                    // Unlike the sibling models, success reads the top-level message field rather
                    // than data, so the listener receives the server's message text and nothing
                    // from the data part.
                    val message = JSONObject(response!!).optString("message")
                    listener.onSuccess(message)
                }
            })
        }
    }

}
