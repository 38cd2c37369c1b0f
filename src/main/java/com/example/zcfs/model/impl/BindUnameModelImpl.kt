/*
 * Binds a user name to the current account by sending it in a PUT request to a fixed endpoint,
 * after a connectivity check. The listener gets networkError when offline and no request is made.
 * A failure goes to onError with its message, and a success goes to onSuccess with the response's
 * data field as text.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.model.BindUnameLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import org.json.JSONObject

/**
 * Description:
 * 绑定用户名
 */
class BindUnameModelImpl : BindUnameLoadModel {

    override fun load(listener: OnLoadListener<String>, uname: String) {
        val context = MyApplication.getContext()
        //如果没联网
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
        } else {
            val url = "https://www.api-host.example/appApi/v1/userBindUname" //接口地址
            //参数
            val params = HashMap<String, String>()
            // The name is sent exactly as given; no trimming, length or empty check happens here.
            params["uname"] = uname
            //put
            OkHttp.put(context, url, params, object : OkCallback() {
                override fun onFailure(msg: String?) {
                    listener.onError(msg)
                }

                override fun onResponse(response: String?) {
                    //获取data字段
                    val res = JSONObject(response!!).optString("data")
                    listener.onSuccess(res)
                }
            })
        }
    }

}
