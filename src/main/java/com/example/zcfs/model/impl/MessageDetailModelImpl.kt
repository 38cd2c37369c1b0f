/*
 * Loads the detail of one announcement by id and passes it to an OnLoadListener as a NoticeBean.
 * load checks connectivity and reports networkError without sending anything when offline.
 * Otherwise it sends a GET with the id as a string. Its OkCallback forwards failures to onError,
 * and on a response it turns the data object into a NoticeBean with Gson before calling onSuccess.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.NoticeBean
import com.example.zcfs.model.model.MessageDetailLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson
import org.json.JSONObject

class MessageDetailModelImpl : MessageDetailLoadModel{

    /**
     * The id goes into the query as its decimal text; for example, id 7 is sent as "7".
     */
    override fun  load(listener: OnLoadListener<NoticeBean>, id:Int){
             val context =  MyApplication.getContext()
             //1.判断有没有网
             if (!NetWorkUtil.isNetworkAvailable(context)){
                   listener.networkError()
                   return

             }

              //2.有网就	公告详情
            var map = hashMapOf(
                       "id" to id.toString()
                 )

                 val loadCallback = object : OkCallback() {
                       override fun onFailure(msg: String?) {
                             listener.onError(msg)

                       }

                       override fun onResponse(response: String?) {
                             // Unlike some sibling loaders, there is no !! here, so the
                             // possibly-null response is passed straight to the JSONObject
                             // constructor.
                             val json = JSONObject(response)
                             val datas = json.optString("data")
                             // Gson maps the fields of the data object onto NoticeBean by name,
                             // and a data value that is not an object makes fromJson throw.
                             val messageData = Gson().fromJson(datas, NoticeBean::class.java)


                             listener.onSuccess(messageData)

                       }

                 }

                 OkHttp.get(context,"https://www.edu-app.example/appApi/v1/announcementLine", map,loadCallback)
    }

}
