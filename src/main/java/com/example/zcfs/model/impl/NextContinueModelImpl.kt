/*
 * Saves the time a user spent on an exam question and passes the server's reply to an
 * OnLoadListener as a string. load checks connectivity and reports networkError without sending
 * anything when offline. Otherwise it posts id, exam_id and use_time, and its OkCallback forwards
 * failures to onError. On a response, it passes the data field's text to onSuccess as is.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.model.NextContinueLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import org.json.JSONObject

class NextContinueModelImpl : NextContinueLoadModel{

    /**
     * All three ints become decimal strings, so id 5, exam_id 2 and use_time 90 are sent as "5",
     * "2" and "90"; no unit conversion happens here.
     */
    override fun  load(listener: OnLoadListener<String>, id:Int,exam_id:Int,use_time:Int){
             val context =  MyApplication.getContext()
             //1.判断有没有网
             if (!NetWorkUtil.isNetworkAvailable(context)){
                   listener.networkError()
                   return

             }

              //2.有网就	保存答题用时
            var map = hashMapOf(
                       "id" to id.toString(),
                       "exam_id" to exam_id.toString(),
                       "use_time" to use_time.toString()
                 )

                 val loadCallback = object : OkCallback() {
                       override fun onFailure(msg: String?) {
                             listener.onError(msg)

                       }

                       override fun onResponse(response: String?) {
                             val json = JSONObject(response!!)
                             val datas = json.optString("data")


                             // The listener gets the raw text of data, which is an empty string
                             // when the key is missing, and must interpret it itself.
                             listener.onSuccess(datas)

                       }

                 }

                 // POST is used, so the values travel as form or body parameters chosen by
                 // OkHttp.post rather than in the URL.
                 OkHttp.post(context,"https://www.edu-app.example/appApi/v1/saveUserExamTime", map,loadCallback)
    }

}
