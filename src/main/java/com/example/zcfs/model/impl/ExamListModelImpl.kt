/*
 * Fetches one page of exams for a mode and subject and reports the list together with the total
 * page count to an OnMultiLoadListener. When there is no network, it calls only networkError.
 * Otherwise OkHttp.get runs the request, and the callback passes failures to onError and the
 * parsed list plus last_page to onSuccess.
 */
package com.example.zcfs.model.impl

import android.content.Context

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.ExamListBean
import com.example.zcfs.model.model.ExamListLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnMultiLoadListener
import com.example.zcfs.util.NetWorkUtil

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import org.json.JSONObject

class ExamListModelImpl : ExamListLoadModel {
    override fun load(listener: OnMultiLoadListener<List<ExamListBean>>, mode: Int, page: Int, limit: Int, subjectId: Int) {
        val context: Context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val params: MutableMap<String, String> = HashMap()
        // All four values are sent as strings. For example, mode 1, subjectId 3, page 2 and limit
        // 10 give mode=1, subject_id=3, page=2, limit=10.
        params["mode"] = mode.toString()
        params["subject_id"] = subjectId.toString()
        params["page"] = page.toString()
        params["limit"] = limit.toString()

        OkHttp.get(context, "https://www.study-portal.example/appApi/v1/getExamList", params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val gson = Gson()
                // The list is nested two levels deep: it is read from data.data, and its element
                // type comes from a TypeToken.
                val list: MutableList<ExamListBean> = gson.fromJson(JSONObject(response!!).optJSONObject("data")!!.optString("data"), object : TypeToken<List<ExamListBean>>() {}.type)
                // last_page comes from the same outer "data" object. org.json's optInt yields 0
                // when the field is absent.
                val last_page: Int = JSONObject(response).optJSONObject("data")!!.optInt("last_page")
                listener.onSuccess(list, last_page)
            }
        })
    }
}
