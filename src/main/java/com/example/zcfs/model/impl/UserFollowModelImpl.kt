/*
 * Posts a follow request and hands the server's message text to the caller through an
 * OnLoadListener. The network check comes first, and the form fields are built and sent only when
 * it passes. The outcome reaches the listener later through one of the OkCallback methods, so load
 * returns before any result exists.
 */
package com.example.zcfs.model.impl

import android.content.Context
import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.model.UserFollowLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import org.json.JSONObject
import java.util.HashMap

class UserFollowModelImpl : UserFollowLoadModel {
    override fun load(listener: OnLoadListener<String>, type: String , item_id: Int, goods_sn : String) {
        val context: Context = MyApplication.getContext()
        if (NetWorkUtil.isNetworkAvailable(context)) {
            val params = HashMap<String, String>()
            params["type"] = type
            params["goods_sn"] = goods_sn
            // The form map holds only strings, so the Int id is converted; for example, 42 becomes
            // "42".
            params["item_id"] = item_id.toString()

            OkHttp.post(
                context,
                "https://api.edu-app.example/appApi/v1/userFollowAdd",
                params,
                object : OkCallback() {
                    override fun onFailure(msg: String?) {
                        listener.onError(msg)
                    }

                    override fun onResponse(response: String?) {
                        val jsonObj = JSONObject(response!!)
                        listener.onSuccess(jsonObj.optString("message"))
                    }
                })
        } else {
            listener.networkError()
        }
    }
}
