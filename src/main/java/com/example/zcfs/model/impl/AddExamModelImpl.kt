/*
 * Registers a new exam attempt with the server and hands back the id the server returns. A
 * connectivity check runs first and ends with networkError when offline.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.model.AddExamLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.example.zcfs.util.PrefUtil

import org.json.JSONObject

class AddExamModelImpl : AddExamLoadModel {
    override fun load(listener: OnLoadListener<String>, id: Int, bank_id: Int) {
        val context = MyApplication.getContext()

        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }

        // subject_id is read from saved preferences rather than from the caller, so it follows
        // whatever subject is stored. Every value is sent as a string.
        val params = HashMap<String, String>()
        params["id"] = id.toString()
        params["subject_id"]=PrefUtil.getSubjectId(context).toString()
        params["bank_id"] = bank_id.toString()

        OkHttp.post(
            context,
            "https://www.learning-app.example/appApi/v1/addExam",
            params,
            object : OkCallback() {
                override fun onFailure(msg: String?) {
                    listener.onError(msg)
                }

                // The id is passed on as a string through optString, so data {"id": 57} yields
                // "57".
                override fun onResponse(response: String?) {
                    val jsonObject = JSONObject(response!!)
                    val data = jsonObject.optJSONObject("data")
                    val history_id = data!!.optString("id")
                    listener.onSuccess(history_id)
                }
            }
        )
    }
}
