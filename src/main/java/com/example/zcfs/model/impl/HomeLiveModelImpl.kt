/*
 * Fetches the live courses of the home page with one GET that carries no parameters, after a
 * connectivity check. OkHttp still attaches its User-Token header when a token is available, and
 * the listener is called on the main thread.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.model.HomeLiveLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.ApiUtil
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

/**
 * The live courses of the home page strip; "data" is a plain list.
 */
class HomeLiveModelImpl : HomeLiveLoadModel {
    override fun load(listener: OnLoadListener<List<ClassDetailBean>>) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        // Left empty, so the URL goes out with only the query it already has.
        val params = HashMap<String, String>()
        OkHttp.get(context, ApiUtil.HOME_LIVE, params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                // Nothing is unpacked here: data itself is parsed, so OnLoadListener takes one
                // argument and there is no page count.
                val list: List<ClassDetailBean> = Gson().fromJson(JSONObject(response!!).optString("data"), object : TypeToken<List<ClassDetailBean>>() {}.type)
                listener.onSuccess(list)
            }
        })
    }
}
