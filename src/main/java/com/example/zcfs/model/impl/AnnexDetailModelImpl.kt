/*
 * Loads one attachment's detail, identified by goods_sn plus id, and delivers it as a
 * ClassDetailBean. When offline it reports networkError; otherwise a GET carries both values as
 * request parameters.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.model.AnnexDetailLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson

import org.json.JSONObject

class AnnexDetailModelImpl : AnnexDetailLoadModel {
    override fun load(listener: OnLoadListener<ClassDetailBean>, goods_sn: String, id: Int) {
        val context = MyApplication.getContext()

        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }

        val params = HashMap<String, String>()
        params["goods_sn"] = goods_sn
        params["id"] = id.toString()

        OkHttp.get(
            context,
            "https://www.learning-app.example/appApi/v1/annexDetail",
            params,
            object : OkCallback() {
                override fun onFailure(msg: String?) {
                    listener.onError(msg)
                }

                // optString turns the nested data object into its JSON text, and Gson then maps
                // that text onto ClassDetailBean.
                override fun onResponse(response: String?) {
                    val jsonObject = JSONObject(response)
                    val data = jsonObject.optString("data")
                    val classDetailBean = Gson().fromJson(data, ClassDetailBean::class.java)
                    listener.onSuccess(classDetailBean)
                }
            }
        )
    }
}
