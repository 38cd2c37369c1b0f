/*
 * Loads the detail of one attached resource, identified by a goods serial string plus a numeric
 * id, and returns it as a ClassDetailBean. The success path runs from the GET request to the data
 * text, then to a Gson bean, then to onSuccess. Network loss and request failure take the two
 * error callbacks instead.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.model.ResourcesDetailLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson
import org.json.JSONObject
import java.util.HashMap

class ResourcesDetailModelImpl : ResourcesDetailLoadModel {
    override fun load(listener: OnLoadListener<ClassDetailBean>, goods_sn:String,id:Int) {
        val  context = MyApplication.getContext()
        // 判断网络是否可用
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val url = "https://www.edu-app.example/appApi/v1/annexDetail"
        val  params = HashMap<String, String>()
        // goods_sn is stored as given, while id must be converted to text to fit the String map.
        params["goods_sn"] = goods_sn
        params["id"] = id.toString()
        OkHttp.get(context,url , params, object: OkCallback() {
            override fun onFailure(msg:String?) {
                listener.onError(msg);
            }

            override fun onResponse(response: String?) {
                val act = JSONObject(response)
                // Gson fills only the fields that ClassDetailBean declares, and it ignores any
                // other keys inside data.
                val dataJson = act.optString("data")
                val gson = Gson()
                val bean = gson.fromJson(dataJson, ClassDetailBean::class.java)

                listener.onSuccess(bean)
            }
        })

    }

}
