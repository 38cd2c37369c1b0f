/*
 * Searches courses by keyword and returns the result as a single SearchCourseBean rather than a
 * list, so the data field is read as one object. After the network check, the keyword is the only
 * parameter of the GET request.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.SearchCourseBean
import com.example.zcfs.model.model.SearchCourseLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson
import org.json.JSONObject
import java.util.HashMap

class SearchCourseModelImpl : SearchCourseLoadModel {
    override fun load(listener: OnLoadListener<SearchCourseBean>, keyword: String) {
        val  context = MyApplication.getContext()
        // 判断网络是否可用
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val url = "https://www.edu-app.example/appApi/v1/searchCourse"
        val  params = HashMap<String, String>()
        // The keyword is stored unchanged; this code does no trimming or encoding of its own.
        params["keyword"] = keyword
        OkHttp.get(context,url , params, object: OkCallback() {
            override fun onFailure(msg:String?) {
                listener.onError(msg)
            }

            override fun onResponse(response:String?) {

                val act = JSONObject(response)
                val dataJson = act.optString("data")
                val gson = Gson()
                // A class literal is enough here because the target type is not generic, unlike
                // the list loaders that need a TypeToken.
                val bean = gson.fromJson(dataJson, SearchCourseBean::class.java)
                listener.onSuccess(bean)
            }
        })

    }

}
