/*
 * Posts a study progress record to the server and returns the server's message string to the
 * listener. Offline devices get networkError and no request is made.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.model.AddStudyLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil

import org.json.JSONObject

class AddStudyModelImpl : AddStudyLoadModel {
    override fun load(
        listener: OnLoadListener<String>,
        goods_sn: String,
        series_goods_sn: String,
        annex_id: Int,
        is_try: Int,
        study_time: Int,
        current_time: Int,
        live_id: Int
    ) {
        val context = MyApplication.getContext()

        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }

        // Optional identifiers are left out rather than sent empty. An empty string drops goods_sn
        // or series_goods_sn, and -1 drops annex_id or live_id. For example, annex_id 12 with
        // live_id -1 sends annex_id=12 and no live_id key.
        val params = HashMap<String, String>()

        if (goods_sn.isNotEmpty()) {
            params["goods_sn"] = goods_sn
        }

        if (series_goods_sn.isNotEmpty()) {
            params["series_goods_sn"] = series_goods_sn
        }

        if (annex_id != -1) {
            params["annex_id"] = annex_id.toString()
        }

        if (live_id != -1) {
            params["live_id"] = live_id.toString()
        }

        // These three are always sent, zero included.
        params["is_try"] = is_try.toString()
        params["study_time"] = study_time.toString()
        params["current_time"] = current_time.toString()

        OkHttp.post(
                context,
                "https://www.learning-app.example/appApi/v1/studyAdd",
                params,
                object : OkCallback() {
                    override fun onFailure(msg: String?) {
                        listener.onError(msg)
                    }

                    // Only the top-level message field is reported. optString gives an empty
                    // string when it is absent.
                    override fun onResponse(response: String?) {
                        val jsonObject = JSONObject(response)
                        val message = jsonObject.optString("message")
                        listener.onSuccess(message)
                    }
                }
        )
    }
}
