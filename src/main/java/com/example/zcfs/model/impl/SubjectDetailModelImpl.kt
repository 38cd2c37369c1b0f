/*
 * Fetches one subject's detail as a SubjectDetailBean. When offline, load reports networkError and
 * returns before any request. Otherwise it issues a GET with the subject id and fixed paging
 * values. The callback then forwards a failure message to onError, or parses the reply's "data"
 * object with Gson and gives the bean to onSuccess.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.SubjectDetailBean
import com.example.zcfs.model.model.SubjectDetailLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil

import java.util.HashMap

import com.google.gson.Gson

import org.json.JSONObject

class SubjectDetailModelImpl : SubjectDetailLoadModel {
    override fun load(listener: OnLoadListener<SubjectDetailBean>, subject_id: Int) {
        val context = MyApplication.getContext()

        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }

        val params = HashMap<String,String>()
        params["subject_id"] = subject_id.toString()
        // Paging is fixed at page 1 with a limit of 100, so a caller of this method has no way to
        // ask for a later page.
        params["page"] = "1"
        params["limit"] = "100"

        val url = "https://www.exam-school.example/appApi/v1/getSubjectDetail"
        OkHttp.get(context, url, params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val gson = Gson()
                //获取数据data下结构化
                val jsonObject = JSONObject(response!!)
                val data = jsonObject.optString("data")
                // optString gives an empty string when "data" is missing, and that text is what
                // Gson parses here.
                val bean = gson.fromJson(data, SubjectDetailBean::class.java)
                listener.onSuccess(bean)
            }
        })
    }
}
