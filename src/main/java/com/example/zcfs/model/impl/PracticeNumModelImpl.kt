/*
 * Loads practice-count data for one selection and returns it as a PracticeNumBean. All four
 * integer arguments are sent as decimal strings in a GET after a connectivity check. An offline
 * call ends in networkError and a request failure in onError. On success the data member is parsed
 * by Gson and passed to onSuccess.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.PracticeNumBean
import com.example.zcfs.model.model.PracticeNumLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson

class PracticeNumModelImpl : PracticeNumLoadModel {

    override fun load(listener: OnLoadListener<PracticeNumBean>, id: Int, subject_id: Int, mode: Int, cate: Int) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }

        val params = HashMap<String, String>()// 请求参数
        // The parameter map holds only strings, so each Int is converted with toString; for
        // example, subject_id 12 is sent as "12".
        params["id"] = id.toString()
        params["subject_id"] = subject_id.toString()
        params["mode"] = mode.toString()
        params["cate"] = cate.toString()
        OkHttp.get(context, "https://www.app.example/appApi/v1/getPracticeNumber", params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }
            override fun onResponse(response: String?) {
                val gson = Gson()
                val json = org.json.JSONObject(response!!)
                val dataJson = json.optString("data")
                val bean = gson.fromJson(dataJson, PracticeNumBean::class.java)
                listener.onSuccess(bean)
            }
        })
    }

}
