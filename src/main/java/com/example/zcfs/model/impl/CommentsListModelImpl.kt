/*
 * Fetches one page of comments for an item with a GET request and returns the decoded list
 * together with last_page. Parameters are built into a query map. The response's outer data object
 * is read twice, once for the list and once for last_page, and both are delivered together through
 * OnMultiLoadListener.onSuccess.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.CommentsBean
import com.example.zcfs.model.model.CommentsListLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnMultiLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

class CommentsListModelImpl: CommentsListLoadModel {

    override fun load(listener: OnMultiLoadListener<List<CommentsBean>>, goods_sn: String, lib_details_id: Int, page: Int, limit: Int) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val url = "https://www.edu.example/appApi/v1/commentList"
        val params: MutableMap<String, String> = hashMapOf()
        params["goods_sn"] = goods_sn
        // -1 omits the detail id, so the request then carries only goods_sn, page and limit.
        if (lib_details_id != -1) {
            params["lib_details_id"] = lib_details_id.toString()
        }
        params["page"] = page.toString()
        params["limit"] = limit.toString()
        OkHttp.get(
            context,
            url,
            params,
            object : OkCallback() {
                override fun onFailure(msg: String?) {
                    listener.onError(msg)
                }
                override fun onResponse(response: String?) {
                    // The page list sits at data.data. It is kept as raw JSON text so Gson can
                    // decode it with a TypeToken that preserves the List<CommentsBean> element
                    // type.
                    val data = JSONObject(response).optJSONObject("data").optString("data")
                    val dataList: List<CommentsBean> = Gson().fromJson(data, object : TypeToken<List<CommentsBean>>() {}.type)
                    // last_page is read from the same outer data object, and optInt gives 0 if it
                    // is missing, which the listener then receives as the page count.
                    val last_page = JSONObject(response).optJSONObject("data").optInt("last_page")
                    listener.onSuccess(dataList, last_page)
                }
            }
        )
    }
}
