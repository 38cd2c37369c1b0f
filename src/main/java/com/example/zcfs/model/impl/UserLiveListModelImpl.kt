/*
 * Fetches the live schedule for a given live_time and delivers it to the caller as a list of
 * CourseScheduleBean. Without network, the listener's networkError is called and no request is
 * made. Otherwise a GET carries live_time as its one parameter, and the response callback turns
 * the reply's data field into the list.
 */
package com.example.zcfs.model.impl

import android.content.Context
import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.CourseScheduleBean
import com.example.zcfs.model.model.UserLiveListLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import java.util.HashMap

class UserLiveListModelImpl : UserLiveListLoadModel {
    override fun load(listener: OnLoadListener<List<CourseScheduleBean>>, live_time: String) {
        val context: Context = MyApplication.getContext()
        if (NetWorkUtil.isNetworkAvailable(context)) {
            val params = HashMap<String, String>()
            params["live_time"] = live_time

            OkHttp.get(
                context,
                "https://api.edu-app.example/appApi/v1/liveTable",
                params,
                object : OkCallback() {
                    override fun onFailure(msg: String?) {
                        listener.onError(msg)
                    }

                    override fun onResponse(response: String?) {
                        val jsonObj = JSONObject(response!!)
                        val data = jsonObj.optString("data")
                        val gson = Gson()
                        // The anonymous TypeToken subclass keeps the element type
                        // List<CourseScheduleBean> at runtime, which a plain class literal cannot
                        // express because of generic erasure, so Gson builds beans instead of
                        // maps.
                        val list: List<CourseScheduleBean> = gson.fromJson(
                            data,
                            object : TypeToken<List<CourseScheduleBean>>() {

                            }.type
                        )
                        listener.onSuccess(list)
                    }
                })
        } else {
            listener.networkError()
        }
    }
}
