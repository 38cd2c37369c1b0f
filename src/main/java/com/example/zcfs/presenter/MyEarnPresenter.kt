/*
 * Takes no arguments: load asks MyEarnModelImpl for a single MyEarnBean and relays success, an
 * error message or a network failure to the MyEarnContract.View stored by init.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.MyEarnBean
import com.example.zcfs.model.impl.MyEarnModelImpl
import com.example.zcfs.model.model.MyEarnLoadModel
import com.example.zcfs.ui.contract.MyEarnContract

class MyEarnPresenter : MyEarnContract.Presenter {

    private var loadModel: MyEarnLoadModel?=null
    private var view: MyEarnContract.View?=null

    /**
     * Sets both fields that load reads with !!, so it must run first; calling it again swaps in a
     * new view and a new model.
     */
    fun init(view: MyEarnContract.View){
        this.view=view
        loadModel= MyEarnModelImpl()
    }

    override fun load() {
        loadModel!!.load(object:OnLoadListener<MyEarnBean>{
            override fun onSuccess(success: MyEarnBean) {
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
