/*
 * Fetches shared app settings from publicData, saves selected values through PrefUtil, and then
 * returns the whole data object as a ShopDataBean. The preferences are written inside onResponse
 * before onSuccess is called, so a listener that reads PrefUtil in its success handler sees the
 * new values. The offline and failure paths write nothing.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.ShopDataBean
import com.example.zcfs.model.model.ShopDataLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.example.zcfs.util.PrefUtil
import com.google.gson.Gson
import org.json.JSONObject

class ShopDataModelImpl : ShopDataLoadModel {
    override fun load(listener: OnLoadListener<ShopDataBean>) {
        val  context = MyApplication.getContext();
        // 判断网络是否可用
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError();
            return;
        }
        var url = "https://www.edu-app.example/appApi/publicData"
        OkHttp.get(context,url , null, object: OkCallback() {
            override fun onFailure(msg:String?) {
                listener.onError(msg)
            }

            override fun onResponse(response:String?) {
                val act = JSONObject(response!!)
                // Both data and web_color_value must be JSON objects. The !! operator throws when
                // either is absent, and by that point no preference has been written.
                var data = act.optJSONObject("data")!!

                var colorsJson = data.optJSONObject("web_color_value")!!
                // The master value is stored as the theme color, and the slave value below is
                // stored as the second color.
                var web_color_value = colorsJson.optString("master")

                PrefUtil.setThemeColor(context,web_color_value)

                var web_color_value2 = colorsJson.optString("slave")

                PrefUtil.setSecondColor(context,web_color_value2)

                // optInt gives 0 when alipay_audit is absent or not numeric, and that 0 is stored
                // as it is.
                var alipay_audit = data.optInt("alipay_audit")
                PrefUtil.setOpenAlipay(context,alipay_audit)
                var wechat_qrcode = data.optString("wechat_qrcode")
                PrefUtil.setWechatQrcode(context,wechat_qrcode)
                // 小程序id
                var routine_id = data.optString("routine_id")
                PrefUtil.setRoutineId(context,routine_id)
                var ebook_title = data.optString("ebook_title")
                PrefUtil.setBookTitle(context,ebook_title)
                var app_wx_appid = data.optString("app_wx_appid")
                PrefUtil.setWechatAppId(context,app_wx_appid)
                var pay_mode = data.optString("pay_mode")
                PrefUtil.setPayMode(context,pay_mode)
                // The same data object is read again as text so that Gson can build the bean from
                // all its fields, including those already saved above.
                val dataJson = act.optString("data")
                val gson = Gson()
                val bean = gson.fromJson(dataJson, ShopDataBean::class.java)

                listener.onSuccess(bean)
            }
        })

    }
}
