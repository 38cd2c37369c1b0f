/*
 * Posts one practice answer and returns the server's "data" field as a plain string. load checks
 * connectivity first and calls networkError, without sending, when offline. Otherwise it posts the
 * five values as string form fields. The callback then gives either the failure message to onError
 * or the "data" text to onSuccess.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.model.SubmitAnswerLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil

import java.util.HashMap

import org.json.JSONObject

class SubmitAnswerModelImpl : SubmitAnswerLoadModel {
    /**
     * The parameter order is exam_id then id, while the map keys each value by name. Swapping
     * those two arguments at a call site still compiles and sends the values under the wrong keys.
     */
    override fun load(listener: OnLoadListener<String>, exam_id: Int, id: Int, chapter_id: Int, answer: String, type_id: Int) {
        val context = MyApplication.getContext()

        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }

        val params = HashMap<String,String>()
        params["id"] = id.toString()
        params["exam_id"] = exam_id.toString()
        params["chapter_id"] = chapter_id.toString()
        params["answer"] = answer
        params["type_id"] = type_id.toString()

        val url = "https://www.exam-school.example/appApi/v1/doPracticeQuestion"
        OkHttp.post(context, url, params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val jsonObject = JSONObject(response!!)
                val data = jsonObject.optString("data")
                listener.onSuccess(data)
            }
        })
    }
}
