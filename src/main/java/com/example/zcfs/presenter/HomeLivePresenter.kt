/*
 * Loads a list of ClassDetailBean items through a model with no arguments and forwards the list,
 * an error message or a network failure to the view.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.impl.HomeLiveModelImpl
import com.example.zcfs.model.model.HomeLiveLoadModel
import com.example.zcfs.ui.contract.HomeLiveContract

class HomeLivePresenter : HomeLiveContract.Presenter {

    private var view: HomeLiveContract.View? = null
    private var loadModel: HomeLiveLoadModel? = null

    fun init(view: HomeLiveContract.View) {
        this.view = view
        this.loadModel = HomeLiveModelImpl()
    }

    /**
     * The listener's callbacks run whenever the model invokes them and reach the view through !!,
     * so the view must stay set from init until then.
     */
    override fun load() {
        loadModel!!.load(object : OnLoadListener<List<ClassDetailBean>> {
            override fun onSuccess(success: List<ClassDetailBean>) {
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
