/*
 * Loads one question by its id and chapter id and returns it as a QuestionBean. Both numbers are
 * sent as string parameters of a GET request. The data object in the reply is then read back as
 * JSON text and mapped by Gson. An offline check ends early with networkError, and request
 * failures go to onError.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.QuestionBean
import com.example.zcfs.model.model.QuestionDetailLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson
import org.json.JSONObject
import java.util.HashMap

class QuestionDetailModelImpl : QuestionDetailLoadModel {
    override fun load(listener: OnLoadListener<QuestionBean>, id: Int, chapter_id: Int) {
        val  context = MyApplication.getContext();
        // 判断网络是否可用
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError();
            return;
        }
        val url = "https://www.edu-app.example/appApi/v1/getQuestionDetail";
        // OkHttp.get takes its parameters as a String map, so each Int is converted with toString;
        // for example id 12 and chapter_id 3 become "12" and "3".
        val  params = HashMap<String, String>()
        params["id"] = id.toString()
        params["chapter_id"] = chapter_id.toString()
        OkHttp.get(context,url , params, object: OkCallback() {
            override fun onFailure(msg:String?) {
                listener.onError(msg);
            }

            override fun onResponse(response: String?) {
                val act = JSONObject(response!!)
                // The data field is taken as JSON text rather than a JSONObject because Gson
                // parses from a string.
                val dataJson = act.optString("data")
                val gson = Gson()
                val bean = gson.fromJson(dataJson, QuestionBean::class.java)
                listener.onSuccess(bean)
            }
        })

    }
}
