/*
 * Lists what belongs to a tag after a connectivity check. It sends only cate_id to the
 * SEARCH_COURSE endpoint and parses the whole data object into SearchCourseBean for the listener
 * on the main thread.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.SearchCourseBean
import com.example.zcfs.model.model.TagListLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.ApiUtil
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson
import org.json.JSONObject

/**
 * The courses and articles of the tag cate_id: the search answer, asked by tag instead of keyword.
 */
class TagListModelImpl : TagListLoadModel {
    override fun load(listener: OnLoadListener<SearchCourseBean>, cate_id: Int) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val params = HashMap<String, String>()
        // The only parameter: no keyword, page or limit is sent.
        params["cate_id"] = cate_id.toString()
        OkHttp.get(context, ApiUtil.SEARCH_COURSE, params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                listener.onSuccess(Gson().fromJson(JSONObject(response!!).optString("data"), SearchCourseBean::class.java))
            }
        })
    }
}
