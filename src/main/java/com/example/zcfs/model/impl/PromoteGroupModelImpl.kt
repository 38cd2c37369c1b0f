/*
 * Loads a page of rebate users as a PromoteGroupBean, optionally filtered by keyword and
 * level_type. The method checks connectivity and builds GET parameters. Failures go to onError,
 * and the data member of a successful response is parsed by Gson and passed to onSuccess.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.PromoteGroupBean
import com.example.zcfs.model.model.PromoteGroupLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson

class PromoteGroupModelImpl : PromoteGroupLoadModel {

    override fun load(listener: OnLoadListener<PromoteGroupBean>, keyword: String, level_type: String, page: Int, limit: Int) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }

        val params = HashMap<String, String>()// 请求参数
        // An empty keyword is left out of the query rather than sent blank. So keyword "" produces
        // a query with only level_type, page and limit, which are always sent.
        if (keyword.isNotEmpty()) {
            params["keyword"] = keyword
        }
        params["level_type"] = level_type
        params["page"] = page.toString()
        params["limit"] = limit.toString()
        OkHttp.get(context, "https://www.app.example/appApi/v1/rebateUser", params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }
            override fun onResponse(response: String?) {
                val gson = Gson()
                val json = org.json.JSONObject(response!!)
                val dataJson = json.optString("data")
                val bean = gson.fromJson(dataJson, PromoteGroupBean::class.java)
                listener.onSuccess(bean)
            }
        })
    }

}
