/*
 * Loads a single HomeBean through a model with no arguments and routes the three outcomes to the
 * view's success, error and networkError.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.HomeBean
import com.example.zcfs.model.impl.HomeModelImpl
import com.example.zcfs.model.model.HomeLoadModel
import com.example.zcfs.ui.contract.HomeContract

class HomePresenter : HomeContract.Presenter {

    private var view: HomeContract.View? = null
    private var loadModel: HomeLoadModel? = null

    /**
     * Binds the view and creates a HomeModelImpl; load must come after this because both fields
     * start out null.
     */
    fun init(view: HomeContract.View) {
        this.view = view
        this.loadModel = HomeModelImpl()
    }

    override fun load() {
        loadModel!!.load(object : OnLoadListener<HomeBean> {
            override fun onSuccess(success: HomeBean) {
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
