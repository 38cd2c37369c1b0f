/*
 * Requests the rebateCashPre endpoint with no parameters and returns the reply's data field as one
 * WithdrawalDetailBean. A failed network check reports networkError right away. Otherwise the
 * result, or the failure message, arrives later through the OkCallback methods.
 */
package com.example.zcfs.model.impl

import android.content.Context
import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.WithdrawalDetailBean
import com.example.zcfs.model.model.WithdrawalDetailLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson
import org.json.JSONObject

class WithdrawalDetailModelImpl : WithdrawalDetailLoadModel {
    override fun load(listener: OnLoadListener<WithdrawalDetailBean>) {
        val context: Context = MyApplication.getContext()
        if (NetWorkUtil.isNetworkAvailable(context)) {
            OkHttp.get(
                context,
                "https://api.edu-app.example/appApi/v1/rebateCashPre",
                null,
                object : OkCallback() {
                    override fun onFailure(msg: String?) {
                        listener.onError(msg)
                    }

                    override fun onResponse(response: String?) {
                        val jsonObj = JSONObject(response!!)
                        val data = jsonObj.optString("data")
                        // The data text is given to Gson as a JSON object string and mapped onto
                        // the class passed in, with no TypeToken needed since the result is a
                        // single bean.
                        listener.onSuccess(Gson().fromJson(data, WithdrawalDetailBean::class.java))
                    }
                })
        } else {
            listener.networkError()
        }
    }
}
