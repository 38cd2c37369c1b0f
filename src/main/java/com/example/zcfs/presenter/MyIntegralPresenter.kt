/*
 * Requests integral data for a point_type and page from MyIntegralModelImpl and passes the
 * resulting UserIntegralBean, an error message or a network failure to the
 * MyIntegralContract.View; the model field is typed as IntegralListLoadModel.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.UserIntegralBean
import com.example.zcfs.model.impl.MyIntegralModelImpl
import com.example.zcfs.model.model.IntegralListLoadModel
import com.example.zcfs.ui.contract.MyIntegralContract

class MyIntegralPresenter : MyIntegralContract.Presenter {

    private var loadModel: IntegralListLoadModel?=null
    private var view: MyIntegralContract.View?=null

    fun init(view: MyIntegralContract.View){
        this.view=view
        loadModel= MyIntegralModelImpl()
    }

    /**
     * page and limit go to the model untouched, so the caller drives paging; init must have run or
     * the !! throws.
     */
    override fun load(point_type: String, page: Int, limit: Int) {
        loadModel!!.load(object:OnLoadListener<UserIntegralBean>{
            override fun onSuccess(success: UserIntegralBean) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }

        },point_type, page, limit)
    }
}
