/*
 * Loads the list of article tags and returns them as InformationListBean items. It follows the
 * same sequence as the other loaders: network check, GET request, data field read as JSON text,
 * Gson mapping, then onSuccess. Failure messages go straight to onError.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.InformationListBean
import com.example.zcfs.model.model.SelectTagLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import java.util.HashMap

class SelectTagModelImpl : SelectTagLoadModel {
    override fun load(listener: OnLoadListener<List<InformationListBean>>) {
        val  context = MyApplication.getContext();
        // 判断网络是否可用
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError();
            return;
        }
        var url = "https://www.edu-app.example/appApi/v1/articleTagList"
        // The map stays empty, so no parameters are added here; other loaders pass null in this
        // position.
        val  params = HashMap<String, String>()

        OkHttp.get(context,url , params, object: OkCallback() {
            override fun onFailure(msg:String?) {
                listener.onError(msg);
            }

            override fun onResponse(response:String?) {
                val act = JSONObject(response)
                val data = act.optString("data")
                val gson = Gson()
                // The TypeToken subclass captures List<InformationListBean>, so Gson builds beans
                // for each element instead of generic maps.
                val datalists: List<InformationListBean> = gson.fromJson<List<InformationListBean>>(
                    data,   object :
                        TypeToken<List<InformationListBean>>() { }.type
                )
                listener.onSuccess(datalists)
            }
        })

    }

}
