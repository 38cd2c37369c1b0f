/*
 * Connects the package-course view to its data model: init stores the view and creates
 * PackageCourseModelImpl, and load forwards goods_sn, page and limit to that model with a listener
 * that relays each outcome to the view.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.PackageCourseBean
import com.example.zcfs.model.impl.PackageCourseModelImpl
import com.example.zcfs.model.model.PackageCourseLoadModel
import com.example.zcfs.ui.contract.PackageCourseContract

class PackageCoursePresenter : PackageCourseContract.Presenter {

    private var loadModel: PackageCourseLoadModel? = null
    private var view: PackageCourseContract.View? = null

    fun init(view: PackageCourseContract.View) {
        this.view = view
        loadModel = PackageCourseModelImpl()
    }

    /**
     * Must follow init, since both loadModel and view are dereferenced with !! and are null before
     * it.
     */
    override fun load(goods_sn: String, page: Int, limit: Int) {
        loadModel!!.load(object : OnLoadListener<PackageCourseBean>{
            override fun onSuccess(success: PackageCourseBean) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }

        }, goods_sn, page, limit)
    }
}
