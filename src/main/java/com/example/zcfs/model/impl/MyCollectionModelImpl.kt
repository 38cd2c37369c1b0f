/*
 * Loads the user's collected items of one type and passes them to an OnLoadListener as a list of
 * ClassDetailBean. load checks connectivity and reports networkError without sending anything when
 * offline. Otherwise it sends a GET with type as its only parameter. Its OkCallback forwards
 * failures to onError, and on a response it parses the data array into ClassDetailBean objects
 * with Gson before calling onSuccess.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.model.MyCollectionLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

class MyCollectionModelImpl : MyCollectionLoadModel{

    /**
     * type is sent as its decimal text, for example 2 becomes "2"; which values the server accepts
     * is decided there, not here.
     */
    override fun  load(listener: OnLoadListener<List<ClassDetailBean>>, type:Int){
             val context =  MyApplication.getContext()
             //1.判断有没有网
             if (!NetWorkUtil.isNetworkAvailable(context)){
                   listener.networkError()
                   return

             }

              //2.有网就	我的收藏
            var map = hashMapOf(
                       "type" to type.toString()
                 )

                 val loadCallback = object : OkCallback() {
                       override fun onFailure(msg: String?) {
                             listener.onError(msg)

                       }

                       override fun onResponse(response: String?) {
                             val json = JSONObject(response)
                             val datas = json.optString("data")
                             // The TypeToken keeps the element type at runtime so Gson builds
                             // ClassDetailBean objects. Gson returns an ArrayList for a List type,
                             // which is why the MutableList result can go to a listener expecting
                             // List.
                             val classDetailList = Gson().fromJson<MutableList<ClassDetailBean>>(datas,object : TypeToken<List<ClassDetailBean>>() {}.type)


                             // What arrives here is the full list from the data field; nothing is
                             // filtered or sorted on the client.
                             listener.onSuccess(classDetailList)

                       }

                 }

                 OkHttp.get(context, "https://www.edu-app.example/appApi/v1/userFollow", map,loadCallback)
    }

}
