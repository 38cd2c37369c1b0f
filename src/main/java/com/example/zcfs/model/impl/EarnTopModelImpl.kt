/*
 * Fetches the rebateExplain content with a GET that carries no parameters, and decodes its "data"
 * object into a MyEarnBean for the listener. The flow matches the other loaders: connectivity
 * check first, then onError for transport failures and onSuccess for the decoded bean.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.MyEarnBean
import com.example.zcfs.model.model.EarnTopLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson
import org.json.JSONObject

class EarnTopModelImpl: EarnTopLoadModel {

    override fun load(listener: OnLoadListener<MyEarnBean>) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val url = "https://www.edu.example/appApi/v1/rebateExplain"
        OkHttp.get(
            context,
            url,
            null,
            object : OkCallback() {
                override fun onFailure(msg: String?) {
                    listener.onError(msg)
                }
                override fun onResponse(response: String?) {
                    val gson = Gson()
                    // If "data" is absent, optString yields an empty string, and Gson returns null
                    // for empty input, so onSuccess may receive null.
                    val data = JSONObject(response!!).optString("data")
                    val topBean = gson.fromJson(data, MyEarnBean::class.java)
                    listener.onSuccess(topBean)
                }
            }
        )
    }
}
