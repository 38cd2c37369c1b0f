/*
 * Loads course detail for a goods_sn plus a series_goods_sn and relays it to a view. init sets the
 * view and creates the model, and load registers a listener that forwards a ClassDetailBean to
 * success, an error message to error and network failures to networkError.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.impl.ClassDetailModelImpl
import com.example.zcfs.model.model.ClassDetailLoadModel
import com.example.zcfs.ui.contract.ClassDetailContract

/**
 * 课程详情的Presenter层

 */
class ClassDetailPresenter:ClassDetailContract.Presenter {

    private var view:ClassDetailContract.View?=null
    private var loadModel: ClassDetailLoadModel ?= null

    fun init(view:ClassDetailContract.View){
        this.view=view
        loadModel = ClassDetailModelImpl()
    }

    /**
     * 课程详情
     */
    override fun load(goods_sn: String, series_goods_sn: String) {
        // Calling load before init throws, because loadModel is still null.
        loadModel!!.load(object :OnLoadListener<ClassDetailBean>{
            override fun onSuccess(success: ClassDetailBean) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        },goods_sn,series_goods_sn)
    }
}
