/*
 * Fetches an e-book's detail by its goods_sn with a GET request. It turns the response's data
 * object into a ClassDetailBean, the same bean type the course detail model produces. Offline
 * calls report networkError without sending a request. Transport failures pass their message to
 * onError, and a parsed bean goes to onSuccess.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.model.BookDetailLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson
import org.json.JSONObject

/**
 * Description:
 * 电子书详情
 */
class BookDetailModelImpl : BookDetailLoadModel {

    override fun load(listener: OnLoadListener<ClassDetailBean>, goods_sn: String) {
        val context = MyApplication.getContext()
        //如果没联网
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
        } else {
            val url = "https://www.api-host.example/appApi/v1/ebookDetail" //接口地址
            //参数
            val params = HashMap<String, String>()
            params["goods_sn"] = goods_sn
            //get
            OkHttp.get(context, url, params, object : OkCallback() {
                override fun onFailure(msg: String?) {
                    listener.onError(msg)
                }

                override fun onResponse(response: String?) {
                    //获取data字段
                    val dataStr = JSONObject(response!!).optString("data")
                    val gson = Gson()
                    val bean = gson.fromJson(dataStr, ClassDetailBean::class.java)
                    listener.onSuccess(bean)
                }
            })
        }
    }

}
