/*
 * Asks the server to force-merge accounts for a mobile number and passes the server's answer to an
 * OnLoadListener as a string. load checks connectivity and reports networkError without sending
 * anything when offline. Otherwise it sends mobile, area_code and opt as a PUT, and the OkCallback
 * forwards failures to onError. On a response, it passes the raw data field text to onSuccess
 * without parsing it further.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.model.MergeAccountLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import org.json.JSONObject

class MergeAccountModelImpl : MergeAccountLoadModel{

    /**
     * All three values are sent exactly as given, with no checks, so an empty mobile or opt still
     * goes out in the request.
     */
    override fun  load(listener: OnLoadListener<String>, mobile:String,area_code:String,opt:String){
             val context =  MyApplication.getContext()
             //1.判断有没有网
             if (!NetWorkUtil.isNetworkAvailable(context)){
                   listener.networkError()
                   return

             }

              //2.有网就	强制合并账号
            var map = hashMapOf(
                       "mobile" to mobile,
                       "area_code" to area_code,
                       "opt" to opt
                 )

                 val loadCallback = object : OkCallback() {
                       override fun onFailure(msg: String?) {
                             listener.onError(msg)

                       }

                       override fun onResponse(response: String?) {
                             val json = JSONObject(response!!)
                             // optString returns the data value as text: a nested object arrives
                             // as its JSON string, and a missing key gives an empty string.
                             val datas = json.optString("data")


                             listener.onSuccess(datas)

                       }

                 }

                 // PUT is used here, unlike the GET calls of the other loaders.
                 OkHttp.put(context,"https://www.edu-app.example/appApi/v1/forcedMerge", map,loadCallback)
    }

}
