/*
 * Requests the error-question list from the errorList endpoint and hands it to an OnLoadListener
 * as a QuestionListBean. When NetWorkUtil reports no connection, it calls networkError and sends
 * nothing. Otherwise OkHttp.get sends the request, and its callback passes a failure message to
 * onError and a parsed body to onSuccess.
 */
package com.example.zcfs.model.impl

import android.content.Context

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.QuestionListBean
import com.example.zcfs.model.model.ErrorListLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil

import com.google.gson.Gson

import org.json.JSONObject

class ErrorListModelImpl : ErrorListLoadModel {


    override fun load(listener: OnLoadListener<QuestionListBean>, limit: Int, subject_id: Int) {
        val context: Context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val params: MutableMap<String, String> = HashMap()
        // -1 means no subject filter
        if (subject_id != -1) {
            params["subject_id"] = subject_id.toString()
        }

        params["limit"] = limit.toString()
        // The page is fixed at 1, so only the first page of up to limit entries is requested. For
        // example, limit 20 and subject_id 5 send subject_id=5, limit=20, page=1.
        params["page"] = 1.toString()

        OkHttp.get(context, "https://www.study-portal.example/appApi/v1/errorList", params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val gson = Gson()
                // Gson parses only the text of the body's "data" field, not the whole response.
                val bean: QuestionListBean = gson.fromJson(JSONObject(response!!).optString("data"), QuestionListBean::class.java)
                listener.onSuccess(bean)
            }
        })
    }

}
