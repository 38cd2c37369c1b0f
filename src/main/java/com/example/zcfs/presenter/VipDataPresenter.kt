/*
 * Loads a single VipDataBean through a model and passes the bean, an error message or a network
 * failure to the matching view method.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.VipDataBean
import com.example.zcfs.model.impl.VipDataModelImpl
import com.example.zcfs.model.model.VipDataLoadModel
import com.example.zcfs.ui.contract.VipDataContract

class VipDataPresenter : VipDataContract.Presenter {

    private var view: VipDataContract.View?=null
    private var loadModel: VipDataLoadModel?=null

    /**
     * Must be called before load: until then both fields are null, and load's !! dereferences
     * would throw.
     */
    fun init(view: VipDataContract.View){
        this.view = view
        loadModel = VipDataModelImpl()
    }

    override fun load() {
        loadModel!!.load(object : OnLoadListener<VipDataBean>{
            override fun onSuccess(success: VipDataBean) {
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
