/*
 * Loads one micro page and passes it to an OnLoadListener as a HomeBean. load checks connectivity
 * and reports networkError without sending anything when offline. Otherwise it sends a GET whose
 * single parameter carries the link argument. Its OkCallback forwards failures to onError, and on
 * a response it parses the data object into a HomeBean with Gson before calling onSuccess.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.HomeBean
import com.example.zcfs.model.model.MicroPageLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson
import org.json.JSONObject

class MicroPageModelImpl : MicroPageLoadModel{

    /**
     * The link argument is sent under the query key "id", so callers must pass the page's id
     * string here, not a URL.
     */
    override fun  load(listener: OnLoadListener<HomeBean>, link:String){
             val context =  MyApplication.getContext()
             //1.判断有没有网
             if (!NetWorkUtil.isNetworkAvailable(context)){
                   listener.networkError()
                   return

             }

              //2.有网就	微页面详情
            var map = hashMapOf(
                       "id" to link
                 )

                 val loadCallback = object : OkCallback() {
                       override fun onFailure(msg: String?) {
                             listener.onError(msg)

                       }

                       override fun onResponse(response: String?) {
                             val json = JSONObject(response)
                             val datas = json.optString("data")
                            // HomeBean is filled from the data object alone, and the rest of the
                            // response envelope is dropped.
                            val  homeBean = Gson().fromJson(datas,HomeBean::class.java)


                             listener.onSuccess(homeBean)

                       }

                 }

                 OkHttp.get(context, "https://www.edu-app.example/appApi/v1/shopMicroPageLine", map,loadCallback)
    }

}
