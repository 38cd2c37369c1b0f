/*
 * Fetches course detail for a goods_sn, optionally scoped by series_goods_sn, via GET after a
 * connectivity check. It parses the response's data object with Gson into a ClassDetailBean for
 * onSuccess. Offline calls end in networkError, and transport failures end in onError with their
 * message.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.model.ClassDetailLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson
import org.json.JSONObject

/**
 * Description:
 * 课程详情
 */
class ClassDetailModelImpl : ClassDetailLoadModel {

    override fun load(listener: OnLoadListener<ClassDetailBean>, goods_sn: String, series_goods_sn: String) {
        val context = MyApplication.getContext()
        //如果没联网
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
        } else {
            val url = "https://www.api-host.example/appApi/v1/goodsDetail" //接口地址
            //参数
            val params = HashMap<String, String>()
            params["goods_sn"] = goods_sn
            // series_goods_sn is added only when non-empty, so passing "" sends goods_sn alone,
            // while for example "S1" adds series_goods_sn with the value S1 to the parameters.
            if (0 < series_goods_sn.length) {
                params["series_goods_sn"] = series_goods_sn
            }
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
