/*
 * Loads the question bank categories and delivers them as a List of CerListBean. After the network
 * check, a GET with no parameters is sent. On a response the data field is pulled out as raw JSON
 * text and Gson maps it into beans, while failures are passed to onError unchanged.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.CerListBean
import com.example.zcfs.model.model.QuestionCategoryLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

class QuestionCategoryModelImpl : QuestionCategoryLoadModel {
    override fun load(listener: OnLoadListener<List<CerListBean>>) {
        val  context = MyApplication.getContext();
        // 判断网络是否可用
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError();
            return;
        }
        var url = "https://www.edu-app.example/appApi/v1/getBankCategoryList"
        OkHttp.get(context,url , null, object: OkCallback() {
            override fun onFailure(msg:String?) {
                listener.onError(msg);
            }

            override fun onResponse(response:String?) {
                val act = JSONObject(response!!)
                // optString turns the data array back into its JSON text, because the Gson call
                // below parses from a string and not from a JSONArray.
                val data = act.optString("data")
                val gson = Gson()
                // The anonymous TypeToken keeps the List element type at runtime, which a plain
                // class literal would lose to erasure, so each element becomes a CerListBean.
                val datalists: List<CerListBean> = gson.fromJson<List<CerListBean>>(
                    data,   object :
                        TypeToken<List<CerListBean>>() { }.type)
                listener.onSuccess(datalists)
            }
        })

    }
}
