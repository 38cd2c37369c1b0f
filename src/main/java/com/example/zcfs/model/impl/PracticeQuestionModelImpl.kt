/*
 * Fetches one page of practice questions and returns it as a QuestionListBean. After the network
 * check, six integer parameters, including page and limit, go out as strings in a GET. Errors
 * reach onError, and the data member of a successful reply is parsed by Gson.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.QuestionListBean
import com.example.zcfs.model.model.PracticeQuestionLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson

class PracticeQuestionModelImpl : PracticeQuestionLoadModel {

    override fun load(listener: OnLoadListener<QuestionListBean>, id: Int, type_id: Int, cate: Int, page: Int, limit: Int, subjectId: Int) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }

        val params = HashMap<String, String>()// 请求参数
        params["id"] = id.toString()
        // The subjectId argument is sent under the key subject_id, the same key the practice-count
        // request uses.
        params["subject_id"] = subjectId.toString()
        params["type_id"] = type_id.toString()
        params["cate"] = cate.toString()
        // page and limit are passed through as given, so page 2 with limit 20 is sent as "2" and
        // "20".
        params["page"] = page.toString()
        params["limit"] = limit.toString()
        OkHttp.get(context, "https://www.app.example/appApi/v1/getPracticeList", params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }
            override fun onResponse(response: String?) {
                val gson = Gson()
                val json = org.json.JSONObject(response!!)
                val dataJson = json.optString("data")
                val bean = gson.fromJson(dataJson, QuestionListBean::class.java)
                listener.onSuccess(bean)
            }
        })
    }

}
