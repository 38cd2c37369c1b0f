/*
 * Fetches the rebateCashMethod endpoint and delivers the result as a list of WithdrawalTypeBean.
 * After the network check, a GET with no parameters is sent. Failures pass their message to
 * onError, and a reply has its data field parsed into the list before onSuccess is called.
 */
package com.example.zcfs.model.impl

import android.content.Context
import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.WithdrawalTypeBean
import com.example.zcfs.model.model.WithdrawalTypeLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

class WithdrawalTypeModelImpl : WithdrawalTypeLoadModel {

    override fun load(listener: OnLoadListener<List<WithdrawalTypeBean>>) {
        val context: Context = MyApplication.getContext()
        if (NetWorkUtil.isNetworkAvailable(context)) {
            OkHttp.get(
                context,
                "https://api.edu-app.example/appApi/v1/rebateCashMethod",
                null,
                object : OkCallback() {
                    override fun onFailure(msg: String?) {
                        listener.onError(msg)
                    }

                    override fun onResponse(response: String?) {
                        val jsonObj = JSONObject(response!!)
                        val data = jsonObj.optString("data")
                        val gson = Gson()
                        // A TypeToken subclass is needed because the target is a generic List;
                        // List::class.java would lose the element type, and Gson would not produce
                        // WithdrawalTypeBean objects.
                        val list: List<WithdrawalTypeBean> = gson.fromJson(data, object : TypeToken<List<WithdrawalTypeBean>>() {

                        }.type)
                        listener.onSuccess(list)
                    }
                })
        } else {
            listener.networkError()
        }
    }
}
