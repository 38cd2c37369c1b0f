/*
 * Loads one page of a package's courses, keyed by goods_sn, after a connectivity check. OkHttp.get
 * sends goods_sn, page and limit as query parameters, and for a status-1 reply the data object is
 * handed to Gson whole.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.PackageCourseBean
import com.example.zcfs.model.model.PackageCourseLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.ApiUtil
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson
import org.json.JSONObject

/**
 * One page of the courses of the package goods_sn, with their total.
 */
class PackageCourseModelImpl : PackageCourseLoadModel {
    override fun load(listener: OnLoadListener<PackageCourseBean>, goods_sn: String, page: Int, limit: Int) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val params = HashMap<String, String>()
        params["goods_sn"] = goods_sn
        params["page"] = page.toString()
        params["limit"] = limit.toString()
        OkHttp.get(context, ApiUtil.PACKAGE_COURSE, params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                // The items are not unpacked here: PackageCourseBean itself maps the page, so the
                // listener gets a single bean rather than a list plus a page count.
                listener.onSuccess(Gson().fromJson(JSONObject(response!!).optString("data"), PackageCourseBean::class.java))
            }
        })
    }
}
