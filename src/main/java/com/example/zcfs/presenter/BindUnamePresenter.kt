/*
 * Links a BindUnameContract.View to a BindUnameModelImpl and sends one uname per load. Unlike the
 * other presenters, failures go to bindError rather than error, and a network failure is reported
 * through bindError too.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.impl.BindUnameModelImpl
import com.example.zcfs.model.model.BindUnameLoadModel
import com.example.zcfs.ui.contract.BindUnameContract

class BindUnamePresenter:BindUnameContract.Presenter {
    private var loadModel: BindUnameLoadModel? = null
    private var view: BindUnameContract.View?= null
    fun init(view: BindUnameContract.View){
        this.view = view
        loadModel = BindUnameModelImpl()
    }

    override fun load(uname: String) {
        loadModel!!.load(object : OnLoadListener<String>{
            override fun onSuccess(success: String) {
               this@BindUnamePresenter.view!!.success(success)
            }

            override fun onError(msg: String) {
                this@BindUnamePresenter.view!!.bindError(msg)
            }

            // Network failure is turned into a bindError call with a fixed message string, so the
            // view cannot tell it apart from a server-side error.
            override fun networkError() {
               this@BindUnamePresenter.view!!.bindError("网络连接错误")
            }
        },uname)
    }


}
