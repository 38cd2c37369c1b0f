/*
 * Checks a coupon code against a goods item and returns the resulting order details. After a
 * connectivity check it passes goods_sn, coupon_code and is_check to OkHttp.get. It then parses
 * the response's data object with Gson into a GoodsOrderBean for onSuccess. Offline calls end in
 * networkError, and transport failures end in onError with their message.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.GoodsOrderBean
import com.example.zcfs.model.model.CheckPromoLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson
import org.json.JSONObject

/**
 * Description:
 * 验证和使用优惠券
 */
class CheckPromoModelImpl : CheckPromoLoadModel {

    override fun load(listener: OnLoadListener<GoodsOrderBean>, goods_sn: String, coupon_code: String, is_check: Int) {
        val context = MyApplication.getContext()
        //如果没联网
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
        } else {
            val url = "https://www.api-host.example/appApi/v1/orderCheckCoupon" //接口地址
            //参数
            val params = HashMap<String, String>()
            params["goods_sn"] = goods_sn
            params["coupon_code"] = coupon_code
            // is_check is sent as decimal text, e.g. 1 becomes "1"; this code passes it through
            // without checking its range, and coupon_code is sent as given.
            params["is_check"] = is_check.toString()
            //get
            OkHttp.get(context, url, params, object : OkCallback() {
                override fun onFailure(msg: String?) {
                    listener.onError(msg)
                }

                override fun onResponse(response: String?) {
                    //获取data字段
                    val data = JSONObject(response).optString("data")
                    val gson = Gson()
                    val bean = gson.fromJson(data, GoodsOrderBean::class.java)
                    listener.onSuccess(bean)
                }
            })
        }
    }

}
