/*
 * Loads a MyEarnBean through a model with no request arguments and routes success, error message
 * or network failure to the matching view method.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.MyEarnBean
import com.example.zcfs.model.impl.EarnTopModelImpl
import com.example.zcfs.model.model.EarnTopLoadModel
import com.example.zcfs.ui.contract.EarnTopContract

class EarnTopPresenter : EarnTopContract.Presenter {

    private var view: EarnTopContract.View? = null
    private var loadModel: EarnTopLoadModel? = null

    /**
     * Stores the view and builds a new EarnTopModelImpl; load reads both with !!, so calling load
     * first throws NullPointerException.
     */
    fun init(view: EarnTopContract.View) {
        this.view = view
        this.loadModel = EarnTopModelImpl()
    }

    override fun load() {
        loadModel!!.load(object : OnLoadListener<MyEarnBean> {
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
