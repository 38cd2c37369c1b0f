/*
 * Requests a DirectoryDataBean through a model and hands the result, an error message or a network
 * failure to the matching view method.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.DirectoryDataBean
import com.example.zcfs.model.impl.CourseDirectoryModelImpl
import com.example.zcfs.model.model.CourseDirectoryLoadModel
import com.example.zcfs.ui.contract.CourseDirectoryContract

class CourseDirectoryPresenter : CourseDirectoryContract.Presenter {

    private var view: CourseDirectoryContract.View? = null
    private var loadModel: CourseDirectoryLoadModel? = null

    fun init(view: CourseDirectoryContract.View) {
        this.view = view
        this.loadModel = CourseDirectoryModelImpl()
    }

    /**
     * Passes goods_sn, orderby, page and limit to the model unchanged, after the listener, and
     * checks none of them here; calling this before init throws NullPointerException at
     * loadModel!!.
     */
    override fun load(goods_sn: String, orderby: String, page: Int, limit: Int) {
        loadModel!!.load(object : OnLoadListener<DirectoryDataBean> {
            override fun onSuccess(success: DirectoryDataBean) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        }, goods_sn, orderby, page, limit)
    }

}
