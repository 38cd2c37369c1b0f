/*
 * Posts a file record made of four strings (title, file_path, file_type and hash) and returns the
 * server's reply as an ImageBean. Only these strings go into the form, with no file content.
 * Offline, load calls networkError and returns. Otherwise failures reach onError, and the reply's
 * "data" object, parsed by Gson, reaches onSuccess.
 */
package com.example.zcfs.model.impl

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.ImageBean
import com.example.zcfs.model.model.UploadFileLoadModel
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.presenter.OnLoadListener
import com.example.zcfs.util.NetWorkUtil

import java.util.HashMap

import com.google.gson.Gson

import org.json.JSONObject

class UploadFileModelImpl : UploadFileLoadModel {
    override fun load(listener: OnLoadListener<ImageBean>,
                      title: String,
                      file_path: String,
                      file_type: String,
                      hash: String) {
        val context = MyApplication.getContext()

        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }

        // All four values are passed through unchanged; hash and file_path are produced by the
        // caller, not computed here.
        val params = HashMap<String,String>()
        params["title"] = title
        params["file_type"] = file_type
        params["hash"] = hash
        params["file_path"] = file_path

        val url = "https://www.exam-school.example/appApi/v1/createAnnexFile"
        OkHttp.post(context, url, params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val jsonObject = JSONObject(response)
                val data = jsonObject.optString("data")
                val gson = Gson()
                val bean = gson.fromJson(data, ImageBean::class.java)
                listener.onSuccess(bean)
            }
        })
    }
}
