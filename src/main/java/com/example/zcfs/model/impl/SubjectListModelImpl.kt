/*
 * Loads the subject list for one bank as a SubjectListBean. Offline, load calls networkError and
 * returns before sending anything. Online it sends a GET carrying only bank_id. The callback
 * either passes the failure message to onError, or maps the reply's "data" member with Gson and
 * passes the bean to onSuccess.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.SubjectListBean
import com.example.zcfs.model.model.SubjectListLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil

import java.util.HashMap

import com.google.gson.Gson

import org.json.JSONObject

class SubjectListModelImpl : SubjectListLoadModel {
    override fun load(listener: OnLoadListener<SubjectListBean>, bank_id: Int) {
        val context = MyApplication.getContext()

        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }

        val params = HashMap<String,String>()
        // bank_id is the only value sent; no page or limit values are added, unlike the
        // subject-detail request.
        params["bank_id"] = bank_id.toString()

        val url = "https://www.exam-school.example/appApi/v1/getSubjectListByBank"
        OkHttp.get(context, url, params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val gson = Gson()
                //获取数据data下结构化
                val jsonObject = JSONObject(response!!)
                val data = jsonObject.optString("data")
                val bean = gson.fromJson(data, SubjectListBean::class.java)
                listener.onSuccess(bean)
            }
        })
    }
}
