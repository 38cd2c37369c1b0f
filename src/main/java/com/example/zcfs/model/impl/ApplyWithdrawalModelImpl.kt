/*
 * Submits a withdrawal request. It builds a parameter map from the required and optional fields
 * and posts it once the network check passes. The response's data field then goes to the listener
 * as text. An offline device gets networkError and no request is sent. A transport failure passes
 * its message to onError.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.model.ApplyWithdrawalLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import org.json.JSONObject

/**
 * Description:
 * 申请提现
 */
class ApplyWithdrawalModelImpl : ApplyWithdrawalLoadModel {

    override fun load(
        listener: OnLoadListener<String>,
        wd_type: Int,
        money: String,
        remark: String?,
        method_type: Int?,
        account: String?,
        account_name: String?
    ) {
        val context = MyApplication.getContext()
        //如果没联网
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
        } else {
            val url = "https://www.api-host.example/appApi/v1/rebateCashApply" //接口地址
            //参数
            val params = HashMap<String, String>()
            // wd_type and money are always included; money passes through unchanged, so "12.50" is
            // sent as "12.50", and wd_type goes out as decimal text, e.g. 1 becomes "1".
            params["wd_type"] = wd_type.toString()
            params["money"] = money
            // remark is added only when it is non-null and non-empty, so an empty remark is left
            // out entirely; the optional fields below are checked only for null, so an empty
            // account string would still be sent.
            if (null != remark && remark.isNotEmpty()) {
                params["remark"] = remark
            }
            if (null != method_type) {
                // method_type is sent as decimal text when present, e.g. 2 becomes "2"; a null
                // value omits the key rather than sending a placeholder.
                params["method_type"] = method_type.toString()
            }
            if (null != account) {
                params["account"] = account
            }
            if (null != account_name) {
                params["account_name"] = account_name
            }
            //post
            OkHttp.post(context, url, params, object : OkCallback() {
                override fun onFailure(msg: String?) {
                    listener.onError(msg)
                }

                override fun onResponse(response: String?) {
                    //获取data字段
                    val res = JSONObject(response!!).optString("data")
                    listener.onSuccess(res)
                }
            })
        }
    }

}
