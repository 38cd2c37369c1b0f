/*
 * Loads user-center data as a UserDataBean, taking no request arguments. load checks connectivity
 * and calls networkError when offline. Otherwise it sends a GET with no parameter map. The
 * callback then forwards a failure message to onError, or parses the reply's "data" object with
 * Gson and passes the bean to onSuccess.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.UserDataBean
import com.example.zcfs.model.model.UserCenterLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil

import com.google.gson.Gson

import org.json.JSONObject

class UserCenterModelImpl : UserCenterLoadModel{
    override fun load(listener: OnLoadListener<UserDataBean>) {
        val context = MyApplication.getContext()
        //判断网络是否连接
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        //网络请求
        val url = "https://www.exam-school.example/appApi/v1/userCenter"
        // null is passed as the parameter map, which the OkHttp.get signature accepts, so this
        // request carries no values supplied by this method.
        OkHttp.get(context,url,null,object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val jsonObject = JSONObject(response)
                val data = jsonObject.optString("data")
                val gson = Gson()
                val bean = gson.fromJson(data, UserDataBean::class.java)
                listener.onSuccess(bean)
            }
        })
    }
}
