/*
 * Loads the table of contents for an e-book identified by goods_sn. After a connectivity check it
 * issues a GET request and parses the response's data array into a list of CourseDirectoryBean
 * items for the listener. An offline device gets networkError, and a transport failure goes to
 * onError with its message.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.CourseDirectoryBean
import com.example.zcfs.model.model.BookDirectoryLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

/**
 * Description:
 * 电子书目录
 */
class BookDirectoryModelImpl : BookDirectoryLoadModel {

    override fun load(listener: OnLoadListener<List<CourseDirectoryBean>>, goods_sn: String) {
        val context = MyApplication.getContext()
        //如果没联网
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
        } else {
            val url = "https://www.api-host.example/appApi/v1/ebookMenu" //接口地址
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
                    val data = JSONObject(response!!).optString("data")
                    val gson = Gson()
                    // The anonymous TypeToken subclass keeps the generic element type at runtime,
                    // so Gson builds CourseDirectoryBean objects rather than plain maps; a data
                    // array of three entries yields a list of size three in the same order.
                    val list: List<CourseDirectoryBean> = gson.fromJson(data, object :
                        TypeToken<List<CourseDirectoryBean>>() {}.type)
                    listener.onSuccess(list)
                }
            })
        }
    }

}
