/*
 * Loads the study counters and one page of records after a connectivity check, with page, limit
 * and goods_type as query parameters. The whole data object is parsed into StudyRecordBean for the
 * listener on the main thread.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.StudyRecordBean
import com.example.zcfs.model.model.StudyRecordLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.ApiUtil
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson
import org.json.JSONObject

/**
 * The study counters and one page of study records; goods_type 0 means every type.
 */
class StudyRecordModelImpl : StudyRecordLoadModel {
    override fun load(listener: OnLoadListener<StudyRecordBean>, page: Int, limit: Int, goods_type: Int) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val params = HashMap<String, String>()
        params["page"] = page.toString()
        params["limit"] = limit.toString()
        // Sent even when 0: goods_type 0 with page 1 and limit 10 adds page=1, limit=10 and
        // goods_type=0 to the query, in the map's iteration order.
        params["goods_type"] = goods_type.toString()
        OkHttp.get(context, ApiUtil.STUDY_RECORD, params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                listener.onSuccess(Gson().fromJson(JSONObject(response!!).optString("data"), StudyRecordBean::class.java))
            }
        })
    }
}
