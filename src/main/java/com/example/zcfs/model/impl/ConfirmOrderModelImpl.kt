/*
 * Creates an order for an item by POSTing goods_sn and pay_type to the orderAdd endpoint, then
 * decodes the returned "data" object into an OrderBean. Optional fields are added only in three
 * cases: a non-empty coupon code, an is_check of 1, and a non-empty pay mode read from PrefUtil.
 * The listener receives networkError, onError or the decoded order.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.OrderBean
import com.example.zcfs.model.model.ConfirmOrderLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.example.zcfs.util.PrefUtil
import com.google.gson.Gson
import org.json.JSONObject

class ConfirmOrderModelImpl: ConfirmOrderLoadModel {

    override fun load(listener: OnLoadListener<OrderBean>, goods_sn: String, pay_type: Int, coupon_code: String, is_check: Int) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val url = "https://www.edu.example/appApi/v1/orderAdd"
        val params: MutableMap<String, String> = hashMapOf()
        params["goods_sn"] = goods_sn
        params["pay_type"] = pay_type.toString()
        if (coupon_code.isNotEmpty()) {
            params["coupon_code"] = coupon_code
        }
        // Only the value 1 is sent, so any other is_check, such as 0, leaves the field out rather
        // than sending "0".
        if (is_check == 1) {
            params["is_check"] = is_check.toString()
        }
        // The pay mode comes from stored preferences rather than from the caller, and an empty
        // value means no pay_mode field is sent.
        val payMode: String = PrefUtil.getPayMode(context)
        if (payMode.isNotEmpty()) {
            params["pay_mode"] = PrefUtil.getPayMode(context)
        }
        OkHttp.post(
            context,
            url,
            params,
            object : OkCallback() {
                override fun onFailure(msg: String?) {
                    listener.onError(msg)
                }
                override fun onResponse(response: String?) {
                    val data = JSONObject(response).optString("data")
                    val orderBean = Gson().fromJson(data, OrderBean::class.java)
                    listener.onSuccess(orderBean)
                }
            }
        )
    }
}
