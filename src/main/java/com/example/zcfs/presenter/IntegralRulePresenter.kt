/*
 * Fetches the IntegralRuleBean through an IntegralRuleModelImpl and shows it on an
 * IntegralRuleContract.View. The view and the model exist only after init, so init must run before
 * load.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.IntegralRuleBean
import com.example.zcfs.model.impl.IntegralRuleModelImpl
import com.example.zcfs.model.model.IntegralRuleLoadModel
import com.example.zcfs.ui.contract.IntegralRuleContract

class IntegralRulePresenter :IntegralRuleContract.Presenter {


    private var view: IntegralRuleContract.View?=null
    private var loadModel: IntegralRuleLoadModel?=null
    fun init(view: IntegralRuleContract.View){
        this.view=view
        loadModel=IntegralRuleModelImpl()
    }
    override fun load() {
        // load takes no arguments, so the listener is the only thing handed to the model. Its
        // callbacks map one-to-one onto the view.
        loadModel!!.load(object : OnLoadListener<IntegralRuleBean>{
            override fun onSuccess(success: IntegralRuleBean) {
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
