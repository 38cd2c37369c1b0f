/*
 * Loads one exam's questions by id from the getExamDetail endpoint and delivers them to an
 * OnLoadListener as a QuestionListBean. The flow is a connectivity check, then a GET, then a
 * callback that routes failures to onError and parsed results to onSuccess.
 */
package com.example.zcfs.model.impl

import android.content.Context

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.QuestionListBean
import com.example.zcfs.model.model.ExamDetailLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil

import com.google.gson.Gson

import org.json.JSONObject

class ExamDetailModelImpl : ExamDetailLoadModel {

    
    override fun load(listener: OnLoadListener<QuestionListBean>, id: Int) {
        val context: Context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val params: MutableMap<String, String> = HashMap()
        // The id is the only query parameter, so id 42 is sent as id=42.
        params["id"] = id.toString()

        OkHttp.get(context, "https://www.study-portal.example/appApi/v1/getExamDetail", params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val gson = Gson()
                // Gson turns the "data" field's text into the bean, so the rest of the response
                // body is ignored.
                val bean: QuestionListBean = gson.fromJson(JSONObject(response!!).optString("data"), QuestionListBean::class.java)
                listener.onSuccess(bean)
            }
        })
    }
}
