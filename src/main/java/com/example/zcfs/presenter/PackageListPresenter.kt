/*
 * Feeds a paged list of ClassDetailBean to its view: init wires the view and PackageListModelImpl,
 * then load passes page and limit to the model and relays success, error or network failure back.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.impl.PackageListModelImpl
import com.example.zcfs.model.model.PackageListLoadModel
import com.example.zcfs.ui.contract.PackageListContract

class PackageListPresenter : PackageListContract.Presenter {

    private var loadModel: PackageListLoadModel? = null
    private var view: PackageListContract.View? = null

    fun init(view: PackageListContract.View) {
        this.view = view
        loadModel = PackageListModelImpl()
    }

    override fun load(page: Int, limit: Int) {
        loadModel!!.load(object : OnMultiLoadListener<List<ClassDetailBean>> {
            // Forwards both the item list and the total count from the model unchanged.
            override fun onSuccess(success: List<ClassDetailBean>, total: Int) {
                view!!.success(success, total)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        }, page, limit)
    }
}
