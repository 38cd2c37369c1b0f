/*
 * Loads the answer analysis for one question of an exam and passes it to an OnLoadListener as a
 * QuestionListBean. load checks connectivity and reports networkError without sending anything
 * when offline. Otherwise it sends a GET with id and exam_id, and its OkCallback forwards failures
 * to onError. On a response, the callback parses the data array into QuestionTypeBean objects and
 * wraps that list in a new QuestionListBean before calling onSuccess.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.QuestionListBean
import com.example.zcfs.model.entity.QuestionTypeBean
import com.example.zcfs.model.model.LookParseLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

class LookParseModelImpl : LookParseLoadModel{

    /**
     * Both ints go out as decimal strings, so id 12 with exam_id 3 becomes the query values "12"
     * and "3".
     */
    override fun  load(listener: OnLoadListener<QuestionListBean>, id:Int,exam_id:Int){
             val context =  MyApplication.getContext()
             //1.判断有没有网
             if (!NetWorkUtil.isNetworkAvailable(context)){
                   listener.networkError()
                   return

             }

              //2.有网就	查看解析
            var map = hashMapOf(
                       "id" to id.toString(),
                       "exam_id" to exam_id.toString()
                 )

                 val loadCallback = object : OkCallback() {
                       override fun onFailure(msg: String?) {
                             listener.onError(msg)

                       }

                       override fun onResponse(response: String?) {
                             // The !! throws NullPointerException if the callback receives a null
                             // body, and a body that is not a JSON object makes the constructor
                             // throw JSONException.
                             val json = JSONObject(response!!)
                             val datas = json.optString("data")
                             // The type token names List, for which Gson builds an ArrayList, so
                             // the cast to MutableList holds.
                             val questionListData = Gson().fromJson<MutableList<QuestionTypeBean>>(datas,object : TypeToken<List<QuestionTypeBean>>() {}.type)

                             // Listeners receive the wrapper object, not the bare list, so they
                             // read the questions from its data field.
                             var questionListBean  =  QuestionListBean()
                             questionListBean.data = questionListData

                             listener.onSuccess(questionListBean)

                       }

                 }

                 OkHttp.get(context, "https://www.edu-app.example/appApi/v1/readParse", map,loadCallback)
    }

}
