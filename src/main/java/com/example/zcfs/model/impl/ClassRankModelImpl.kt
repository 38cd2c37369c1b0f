/*
 * Loads one page of a category's ranked courses. After a connectivity check it sends cate_id,
 * sort, page and limit through OkHttp.get, and on success it unpacks the paged data object into a
 * list plus the page count for the listener. Both listener paths run on the main thread, because
 * OkHttp posts its callbacks there.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.model.ClassRankLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnMultiLoadListener
import com.example.zcfs.util.ApiUtil
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

/**
 * The courses of a category, sorted by sort (complex, popularity, lowest, highest), one page at a time.
 */
class ClassRankModelImpl : ClassRankLoadModel {
    override fun load(listener: OnMultiLoadListener<List<ClassDetailBean>>, cate_id: Int, sort: String, page: Int, limit: Int) {
        val context = MyApplication.getContext()
        // Offline, the listener gets only networkError and no request is sent, so no onError or
        // onSuccess follows.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val params = HashMap<String, String>()
        params["cate_id"] = cate_id.toString()
        params["sort"] = sort
        params["page"] = page.toString()
        params["limit"] = limit.toString()
        OkHttp.get(context, ApiUtil.CATE_GOOD_LIST, params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                // data is a page: its "data" holds the items, its "last_page" the page count.
                val data = JSONObject(response!!).optJSONObject("data")!!
                // optString returns the inner array's JSON text, which Gson parses again; the
                // anonymous TypeToken keeps the element type.
                val list: List<ClassDetailBean> = Gson().fromJson(data.optString("data"), object : TypeToken<List<ClassDetailBean>>() {}.type)
                listener.onSuccess(list, data.optInt("last_page"))
            }
        })
    }
}
