/*
 * Fetches the live-class schedule for one goods_sn and passes it to an OnLoadListener. load first
 * checks connectivity and stops with networkError when offline. Otherwise it sends a GET whose
 * only parameter is goods_sn, with an OkCallback that forwards failures to onError and parses the
 * response's data field into CourseScheduleBean objects for onSuccess.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.CourseScheduleBean
import com.example.zcfs.model.model.LiveScheduleLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

class LiveScheduleModelImpl : LiveScheduleLoadModel{

    /**
     * The schedule is never returned from this method; it reaches the listener later, through the
     * callback, once the request finishes.
     */
    override fun  load(listener: OnLoadListener<List<CourseScheduleBean>>, goods_sn:String){
             val context =  MyApplication.getContext()
             //1.判断有没有网
             if (!NetWorkUtil.isNetworkAvailable(context)){
                   listener.networkError()
                   // Returning here means no request is sent while offline, so onError and
                   // onSuccess cannot follow a networkError from the same call.
                   return

             }

              //2.有网就	直播课表列表
            var map = hashMapOf(
                       "goods_sn" to goods_sn
                 )

                 val loadCallback = object : OkCallback() {
                       override fun onFailure(msg: String?) {
                             listener.onError(msg)

                       }

                       override fun onResponse(response: String?) {
                             val json = JSONObject(response)
                             val datas = json.optString("data")
                             // The anonymous TypeToken subclass keeps the generic
                             // List<CourseScheduleBean> type at runtime, so Gson builds beans
                             // rather than plain maps; optString gives the nested JSON text of
                             // data, or an empty string when the key is missing.
                             val courseDetailList = Gson().fromJson<List<CourseScheduleBean>>(datas,object : TypeToken<List<CourseScheduleBean>>() {}.type)


                             listener.onSuccess(courseDetailList)

                       }

                 }

                 OkHttp.get(context, "https://www.edu-app.example/appApi/v1/classLiveList", map,loadCallback)
    }

}
