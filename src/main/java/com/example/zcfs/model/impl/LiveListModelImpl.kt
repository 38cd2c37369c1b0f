/*
 * Loads one page of live courses, with an optional course mode filter, and reports the items
 * together with the total page count. load builds course_mode, page and limit parameters and sends
 * a GET. The response's "data" object holds both a nested "data" array, which is parsed into a
 * List of ClassDetailBean, and "last_page". Both go to onSuccess of an OnMultiLoadListener.
 * Request failures go to onError, and with no network only networkError is called.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.model.LiveListLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnMultiLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.HashMap

import org.json.JSONObject

class LiveListModelImpl : LiveListLoadModel {
    override fun load(
        listener: OnMultiLoadListener<List<ClassDetailBean>>,
        live_status: Int,
        page: Int,
        limit: Int
    ) {
        val context = MyApplication.getContext()
        if (NetWorkUtil.isNetworkAvailable(context)) {
            val params = HashMap<String, String>()
            // A live_status of 0 sends no course_mode, so all modes are listed. For example,
            // live_status 2, page 1 and limit 10 send course_mode=2, page=1 and limit=10.
            if (live_status != 0) {
                params["course_mode"] = live_status.toString()
            }
            params["page"] = page.toString()
            params["limit"] = limit.toString()
            OkHttp.get(
                context,
                "https://www.course-app.example/appApi/v1/liveList",
                params,
                object : OkCallback() {
                    override fun onFailure(msg: String?) {
                        listener.onError(msg)
                    }

                    override fun onResponse(response: String?) {
                        val jsonObject = JSONObject(response!!)
                        val dataObject = jsonObject.optJSONObject("data")
                        // The list sits one level down, under data.data.
                        val jsonData = dataObject!!.optString("data")
                        val bean: List<ClassDetailBean> =
                            Gson().fromJson(
                                jsonData,
                                object : TypeToken<List<ClassDetailBean>>() {}.type
                            )
                        // The same response text is parsed again. pageData is the same "data"
                        // object, and last_page is read from it as the page total, which optInt
                        // gives as 0 when it is absent.
                        val pageObject = JSONObject(response)
                        val pageData = pageObject.optJSONObject("data")
                        val totalPage = pageData!!.optInt("last_page")
                        listener.onSuccess(bean, totalPage)
                    }
                }
            )
        } else {
            listener.networkError()
        }
    }
}
