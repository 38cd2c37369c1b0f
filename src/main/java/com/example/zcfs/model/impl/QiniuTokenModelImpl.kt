/*
 * Fetches an upload token from the qiniuInfo endpoint and gives it to the listener as a plain
 * string. The network check comes first, so when offline only networkError is called and no
 * request is sent. If the request fails, the callback's message goes to onError unchanged.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.model.QiniuTokenLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import org.json.JSONObject

class QiniuTokenModelImpl : QiniuTokenLoadModel {
    override fun load(listener: OnLoadListener<String>) {
        val  context = MyApplication.getContext();
        // 判断网络是否可用
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError();
            return;
        }
        var url = "https://www.edu-app.example/appApi/v1/qiniuInfo"
        OkHttp.get(context,url , null, object: OkCallback() {
            override fun onFailure(msg:String?) {
                listener.onError(msg);
            }

            override fun onResponse(response:String?) {
                val act = JSONObject(response)
                // The token is read from the nested data object; optString yields an empty string
                // when the token key is absent.
                var token = act.optJSONObject("data").optString("token")

                listener.onSuccess(token);
            }
        })

    }
}
