/*
 * Requests one page of directory entries for an item, ordered by the caller-supplied orderby
 * string, and decodes the response's "data" object into a single DirectoryDataBean. All four
 * arguments are always sent as query parameters, with page and limit as decimal strings: page 2
 * with limit 10 becomes page=2 and limit=10. A missing network reports networkError and skips the
 * GET.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.DirectoryDataBean
import com.example.zcfs.model.model.CourseDirectoryLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson
import org.json.JSONObject

class CourseDirectoryModelImpl: CourseDirectoryLoadModel {

    override fun load(listener: OnLoadListener<DirectoryDataBean>, goods_sn: String, orderby: String, page: Int, limit: Int) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val url = "https://www.edu.example/appApi/v1/goodsLibDetails"
        val params: MutableMap<String, String> = hashMapOf()
        params["goods_sn"] = goods_sn
        params["orderby"] = orderby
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
                    val data = JSONObject(response).optString("data")
                    // The whole paging wrapper is returned as one bean, rather than being split
                    // into a list and a page count as the comment list loader does.
                    val dataBean: DirectoryDataBean = Gson().fromJson(data, DirectoryDataBean::class.java)
                    listener.onSuccess(dataBean)
                }
            }
        )
    }
}
