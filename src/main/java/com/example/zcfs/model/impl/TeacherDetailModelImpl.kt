/*
 * Fetches one teacher's details by id as a TeacherBean. When there is no connectivity, load calls
 * networkError and returns. Otherwise a GET carries the id. The callback sends failures to
 * onError, or turns the reply's "data" member into a TeacherBean with Gson for onSuccess.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.TeacherBean
import com.example.zcfs.model.model.TeacherDetailLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil

import java.util.HashMap

import com.google.gson.Gson

import org.json.JSONObject

class TeacherDetailModelImpl : TeacherDetailLoadModel {
    override fun load(listener: OnLoadListener<TeacherBean>, id: Int) {
        val context = MyApplication.getContext()

        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }

        val params = HashMap<String,String>()
        params["id"] = id.toString()

        val url = "https://www.exam-school.example/appApi/v1/teacherDetail"
        OkHttp.get(context, url, params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                // The whole reply must parse as a JSON object. Only its "data" member is kept:
                // optString turns it back into text, and Gson parses that text again.
                val jsonObject = JSONObject(response)
                val data = jsonObject.optString("data")
                val gson = Gson()
                val bean = gson.fromJson(data,TeacherBean::class.java)
                listener.onSuccess(bean)
            }

        })
    }
}
