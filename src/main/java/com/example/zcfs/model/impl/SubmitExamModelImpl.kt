/*
 * Submits a finished exam with its elapsed time and returns the result as an ExamResultBean. load
 * reports networkError and stops when offline. Otherwise it posts id, exam_id and use_time. On
 * reply it parses the "data" object with Gson before calling onSuccess, and a failed request goes
 * to onError.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.ExamResultBean
import com.example.zcfs.model.model.SubmitExamLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil

import java.util.HashMap

import com.google.gson.Gson

import org.json.JSONObject

class SubmitExamModelImpl : SubmitExamLoadModel {
    /**
     * Here id comes before exam_id, the reverse of the answer-submission call. use_time is sent as
     * its decimal text, so 95 becomes "95", and its unit is not fixed by this code.
     */
    override fun load(listener: OnLoadListener<ExamResultBean>, id: Int, exam_id: Int, use_time: Int) {
        val context = MyApplication.getContext()

        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }

        val params = HashMap<String,String>()
        params["id"] = id.toString()
        params["exam_id"] = exam_id.toString()
        params["use_time"] = use_time.toString()

        val url = "https://www.exam-school.example/appApi/v1/saveUserRecordExam"
        OkHttp.post(context, url, params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val gson = Gson()
                //获取数据data下结构化
                val jsonObject = JSONObject(response!!)
                val data = jsonObject.optString("data")
                val bean = gson.fromJson(data, ExamResultBean::class.java)
                listener.onSuccess(bean)
            }
        })
    }
}
