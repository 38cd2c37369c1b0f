/*
 * Loads the list of article categories and passes it to an OnLoadListener. load sends a GET with
 * no parameters when a network is available, or else calls networkError. On a response, the "data"
 * field is parsed as a JSON array into a List of InformationKindBean and given to onSuccess.
 * Request failures go to onError.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.InformationKindBean
import com.example.zcfs.model.model.InformationLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import org.json.JSONObject

class InformationModelImpl : InformationLoadModel {
    override fun load(listener: OnLoadListener<List<InformationKindBean>>) {
        val context = MyApplication.getContext()
        if (NetWorkUtil.isNetworkAvailable(context)) {
            OkHttp.get(
                context,
                "https://www.course-app.example/appApi/v1/cateLists",
                null,
                object : OkCallback() {
                    override fun onFailure(msg: String?) {
                        listener.onError(msg)
                    }

                    override fun onResponse(response: String?) {
                        val jsonObject = JSONObject(response)
                        val jsonData = jsonObject.optString("data")
                        // The anonymous TypeToken subclass keeps the element type at runtime. With
                        // a plain List class, Gson would not know the element type and could not
                        // build InformationKindBean items.
                        val bean: List<InformationKindBean> = Gson().fromJson(
                            jsonData,
                            object : TypeToken<List<InformationKindBean>>() {}.type
                        )
                        listener.onSuccess(bean)
                    }
                })
        } else {
            listener.networkError()
        }
    }
}
