/*
 * Fetches a course directory list for one goods_sn and relays the result to a view. init stores
 * the view and creates the model, and load then passes the model a listener whose callbacks
 * forward success, error and network failure to the view.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.CourseDirectoryBean
import com.example.zcfs.model.impl.BookDirectoryModelImpl
import com.example.zcfs.model.model.BookDirectoryLoadModel
import com.example.zcfs.ui.contract.BookDirectoryContract

/**
 * 课程目录Presenter层
 *
 */
class BookDirectoryPresenter:BookDirectoryContract.Presenter {

    private var view: BookDirectoryContract.View?=null
    private var loadModel: BookDirectoryLoadModel?=null

    fun init(view:BookDirectoryContract.View){
        this.view=view
        loadModel = BookDirectoryModelImpl()
    }

    override fun load(goods_sn: String) {
        // Calling load before init throws a NullPointerException, because loadModel starts as
        // null.
        loadModel!!.load(object :OnLoadListener<List<CourseDirectoryBean>>{
            override fun onSuccess(success: List<CourseDirectoryBean>) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        },goods_sn)
    }
}
