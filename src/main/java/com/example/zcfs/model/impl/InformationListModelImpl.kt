/*
 * Loads one page of articles, either from a tag or from a category, and passes the parsed page to
 * an OnLoadListener. load builds the page and limit parameters, then type picks the endpoint and
 * how cate_id is sent. The response's "data" field is parsed by Gson into an InforDataBean.
 * Request failures go to onError, and with no network networkError is called instead of sending a
 * request.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.InforDataBean
import com.example.zcfs.model.model.InformationListLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson

import java.util.HashMap

import org.json.JSONObject

class InformationListModelImpl : InformationListLoadModel {
    override fun load(
        listener: OnLoadListener<InforDataBean>,
        page: Int,
        limit: Int,
        cate_id: Int,
        type: Int
    ) {
        val context = MyApplication.getContext()
        if (NetWorkUtil.isNetworkAvailable(context)) {
            val params = HashMap<String, String>()
            // Every parameter is sent as a decimal string because the map holds String values
            // only.
            params["page"] = page.toString()
            params["limit"] = limit.toString()
            // type 1 lists articles of a tag, with cate_id as the tag id; otherwise -1 means no category filter
            val url = if (type == 1) {
                // On the tag endpoint the id is sent under "id". For example, type 1 with cate_id
                // 7 sends page, limit and id=7.
                params["id"] = cate_id.toString()
                "https://www.course-app.example/appApi/v1/tagArticleList"
            } else {
                // For example, page 1, limit 10 and cate_id -1 send only page=1 and limit=10 to
                // articleList, while cate_id 3 also sends cate_id=3.
                if (cate_id != -1) {
                    params["cate_id"] = cate_id.toString()
                }
                "https://www.course-app.example/appApi/v1/articleList"
            }
            OkHttp.get(
                context,
                url,
                params,
                object : OkCallback() {
                    override fun onFailure(msg: String?) {
                        listener.onError(msg)
                    }

                    override fun onResponse(response: String?) {
                        val jsonObject = JSONObject(response!!)
                        val jsonData = jsonObject.optString("data")
                        val bean: InforDataBean =
                            Gson().fromJson(jsonData, InforDataBean::class.java)
                        listener.onSuccess(bean)
                    }
                })
        } else {
            listener.networkError()
        }
    }
}
