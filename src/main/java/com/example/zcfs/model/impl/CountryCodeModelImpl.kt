/*
 * Loads the list served by the areaCode endpoint with a GET that carries no parameters, and
 * decodes the response's "data" array into CountryCodeBean objects. Unlike the other loaders here,
 * this URL sits outside the v1 path. After the connectivity check, failures go to onError and the
 * decoded list goes to onSuccess.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.CountryCodeBean
import com.example.zcfs.model.model.CountryCodeLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

class CountryCodeModelImpl: CountryCodeLoadModel {

    override fun load(listener: OnLoadListener<List<CountryCodeBean>>) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val url = "https://www.edu.example/appApi/areaCode"
        OkHttp.get(
            context,
            url,
            null,
            object : OkCallback() {
                override fun onFailure(msg: String?) {
                    listener.onError(msg)
                }
                override fun onResponse(response: String?) {
                    val data = JSONObject(response).optString("data")
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds CountryCodeBean instances rather than untyped maps.
                    val dataList: List<CountryCodeBean> = Gson().fromJson(data, object : TypeToken<List<CountryCodeBean>>() {}.type)
                    listener.onSuccess(dataList)
                }
            }
        )
    }
}
