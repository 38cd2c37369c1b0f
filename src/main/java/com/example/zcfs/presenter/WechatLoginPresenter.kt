/*
 * Sends a login code through a model and reports the resulting WechatLoginBean, an error message
 * or a network failure to the view's login callbacks.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.WechatLoginBean
import com.example.zcfs.model.impl.WechatLoginModelImpl
import com.example.zcfs.model.model.WechatLoginLoadModel
import com.example.zcfs.ui.contract.WechatLoginContract

class WechatLoginPresenter : WechatLoginContract.Presenter {

    private var loadModel: WechatLoginLoadModel?=null
    private var view: WechatLoginContract.View?=null

    /**
     * Calling init again replaces both the view and the model. Callbacks from an earlier load read
     * the view field when they fire, so they then reach the new view.
     */
    fun init(view: WechatLoginContract.View){
        this.view = view
        this.loadModel = WechatLoginModelImpl()
    }

    override fun load(code: String) {
        loadModel!!.load(object : OnLoadListener<WechatLoginBean>{
            override fun onSuccess(success: WechatLoginBean) {
                view!!.loginSuccess(success)
            }

            override fun onError(msg: String) {
               view!!.loginError(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }

        },code)
    }
}
