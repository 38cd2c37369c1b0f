/*
 * Loads a ClassDetailBean for a resources-detail view: init pairs the view with a new
 * ResourcesDetailModelImpl, and load forwards goods_sn and id to it while routing success, error
 * and network failure to the view.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.impl.ResourcesDetailModelImpl
import com.example.zcfs.model.model.ResourcesDetailLoadModel
import com.example.zcfs.ui.contract.ResourcesDetailContract

class ResourcesDetailPresenter : ResourcesDetailContract.Presenter {
    private var view: ResourcesDetailContract.View? = null
    private var loadModel:ResourcesDetailLoadModel? = null

     fun init(view :ResourcesDetailContract.View){
        this.view = view
        loadModel= ResourcesDetailModelImpl()
    }

    /**
     * Calling load before init fails at loadModel!! with a NullPointerException; calling init
     * again swaps in a new view and a new model.
     */
    override fun load(goods_sn :String,id :Int) {
        loadModel!!.load(object :OnLoadListener<ClassDetailBean>{
            override fun onSuccess(success : ClassDetailBean) {
                view!!.success(success)
            }
            override fun onError(msg: String) {
                view!!.error(msg)
            }
            override fun networkError() {
                view!!.networkError()
            }
        },goods_sn,id)
    }
}
