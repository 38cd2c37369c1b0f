/*
 * Loads a UserDataBean through UserCenterModelImpl and relays it to a UserCenterContract.View;
 * init must set both before load is called.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.UserDataBean
import com.example.zcfs.model.impl.UserCenterModelImpl
import com.example.zcfs.model.model.UserCenterLoadModel
import com.example.zcfs.ui.contract.UserCenterContract

class UserCenterPresenter:UserCenterContract.Presenter {
    private var loadModel: UserCenterLoadModel?=null
    private var view:UserCenterContract.View?=null

    fun init(view: UserCenterContract.View) {
        this.view=view
        loadModel=UserCenterModelImpl()
    }

    /**
     * Takes no arguments; the model call receives only the listener, whose callbacks map one to
     * one onto success, error and networkError.
     */
    override fun load() {
        loadModel!!.load(object :OnLoadListener<UserDataBean>{
            override fun onSuccess(success: UserDataBean) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        })
    }
}
