/*
 * Loads the course category list and a category-type code in one GET request with no parameters.
 * The response's data object supplies both. Its cateList array is parsed with Gson into
 * CateCourseBean items, and its goods_cate_type is read as an integer. The two values go together
 * to an OnMultiLoadListener's onSuccess. Offline calls report networkError, and failures pass
 * their message to onError.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.CateCourseBean
import com.example.zcfs.model.model.CateCourseLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnMultiLoadListener
import com.example.zcfs.util.NetWorkUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

/**
 * Description:
 * 课程类别
 */
class CateCourseModelImpl : CateCourseLoadModel {

    override fun load(listener: OnMultiLoadListener<List<CateCourseBean>>) {
        val context = MyApplication.getContext()
        //如果没联网
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
        } else {
            val url = "https://www.api-host.example/appApi/v1/cateCourse" //接口地址
            //get
            OkHttp.get(context, url, null, object : OkCallback() {
                override fun onFailure(msg: String?) {
                    listener.onError(msg)
                }

                override fun onResponse(response: String?) {
                    //获取data.cateList字段
                    val data = JSONObject(response).optJSONObject("data")
                        .optString("cateList")
                    val gson = Gson()
                    // The TypeToken subclass keeps the element type, so each cateList entry
                    // becomes a CateCourseBean in the original order.
                    val list: List<CateCourseBean> = gson.fromJson(data, object :
                        TypeToken<List<CateCourseBean>>() {}.type)
                    //课程类别
                    val goods_cate_type = JSONObject(response).optJSONObject("data")
                        .optString("goods_cate_type").toInt()
                    listener.onSuccess(list, goods_cate_type)
                }
            })
        }
    }

}
