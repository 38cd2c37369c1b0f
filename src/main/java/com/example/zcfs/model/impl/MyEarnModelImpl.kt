/*
 * Loads the rebate-centre summary and passes it to an OnLoadListener as a MyEarnBean. load takes
 * no arguments besides the listener. It checks connectivity and reports networkError without
 * sending anything when offline. Otherwise it sends a GET with no parameter map, and its
 * OkCallback forwards failures to onError. On a response, it parses the data object into a
 * MyEarnBean with Gson before calling onSuccess.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.MyEarnBean
import com.example.zcfs.model.model.MyEarnLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson
import org.json.JSONObject

class MyEarnModelImpl : MyEarnLoadModel{

    /**
     * With no parameters, the request depends only on whatever OkHttp adds itself, so every call
     * asks for the same resource.
     */
    override fun  load(listener: OnLoadListener<MyEarnBean>){
             val context =  MyApplication.getContext()
             //1.判断有没有网
             if (!NetWorkUtil.isNetworkAvailable(context)){
                   listener.networkError()
                   return

             }

              //2.有网就	返利中心
            val map : Map<String,String>? = null


                 val loadCallback = object : OkCallback() {
                       override fun onFailure(msg: String?) {
                             listener.onError(msg)

                       }

                       override fun onResponse(response: String?) {
                             val json = JSONObject(response!!)
                             val datas = json.optString("data")
                             // The !! above means a null body throws before parsing, so this line
                             // only ever sees a parsed JSON object.
                             val myEarnData = Gson().fromJson(datas, MyEarnBean::class.java)


                             listener.onSuccess(myEarnData)

                       }

                 }

                 OkHttp.get(context, "https://www.edu-app.example/appApi/v1/rebateCenter", map,loadCallback)
    }

}
