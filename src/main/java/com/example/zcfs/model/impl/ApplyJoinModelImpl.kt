/*
 * Asks the server to enroll the current user as a promoter by posting to a fixed endpoint with no
 * parameters, once the network check passes. The result goes back through the OnLoadListener in
 * one of three ways: networkError when offline (no request is made), onError with the failure
 * message, or onSuccess with the response's data field as a string.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.model.ApplyJoinLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import org.json.JSONObject

/**
 * Description:
 * 申请成为推广员
 */
class ApplyJoinModelImpl : ApplyJoinLoadModel {

    override fun load(listener: OnLoadListener<String>) {
        val context = MyApplication.getContext()
        //如果没联网
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
        } else {
            val url = "https://www.api-host.example/appApi/v1/applyRebater" //接口地址
            //post
            OkHttp.post(context, url, null, object : OkCallback() {
                override fun onFailure(msg: String?) {
                    listener.onError(msg)
                }

                override fun onResponse(response: String?) {
                    //获取data字段
                    val res = JSONObject(response!!).optString("data")
                    // The data field is passed on as raw text, and any parsing is left to the
                    // listener; a nested object arrives as its JSON text.
                    listener.onSuccess(res)
                }
            })
        }
    }

}
