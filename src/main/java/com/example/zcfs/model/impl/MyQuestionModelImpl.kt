/*
 * Loads the user's chapter list for question practice and passes it to an OnLoadListener as a
 * MyQuestionBankBean. load checks connectivity and reports networkError without sending anything
 * when offline. Otherwise it sends a GET with fixed paging values, and its OkCallback forwards
 * failures to onError. On a response, it parses the data object into a MyQuestionBankBean with
 * Gson before calling onSuccess.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.MyQuestionBankBean
import com.example.zcfs.model.model.MyQuestionLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson
import org.json.JSONObject

class MyQuestionModelImpl : MyQuestionLoadModel{

    /**
     * Callers cannot choose a page: each call sends limit "1000" and page "1", so only the first
     * 1000 entries the server returns for page 1 can reach the listener.
     */
    override fun  load(listener: OnLoadListener<MyQuestionBankBean>){
             val context =  MyApplication.getContext()
             //1.判断有没有网
             if (!NetWorkUtil.isNetworkAvailable(context)){
                   listener.networkError()
                   return

             }

              //2.有网就	获取章节列表
            var map = hashMapOf(
                       "limit" to 1000.toString(),
                       "page" to 1.toString()
                 )

                 val loadCallback = object : OkCallback() {
                       override fun onFailure(msg: String?) {
                             listener.onError(msg)

                       }

                       override fun onResponse(response: String?) {
                             val json = JSONObject(response!!)
                             val datas = json.optString("data")
                             // data is parsed as a single object, not as a list, so the chapter
                             // entries must sit inside MyQuestionBankBean's own fields.
                             val myQuestionData = Gson().fromJson(datas, MyQuestionBankBean::class.java)


                             listener.onSuccess(myQuestionData)

                       }

                 }

                 OkHttp.get(context,"https://www.edu-app.example/appApi/v1/myChapterList", map,loadCallback)
    }

}
