/*
 * Searches promote orders by keyword and level_type with paging, mirroring the group presenter:
 * init stores the view and creates PromoteOrderModelImpl, and load relays the model's success,
 * error or network failure to the view.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.PromoteOrderBean
import com.example.zcfs.model.impl.PromoteOrderModelImpl
import com.example.zcfs.model.model.PromoteOrderLoadModel
import com.example.zcfs.ui.contract.PromoteOrderContract

class PromoteOrderPresenter : PromoteOrderContract.Presenter {

    private var loadModel: PromoteOrderLoadModel? = null
    private var view: PromoteOrderContract.View? = null

    fun init(view: PromoteOrderContract.View) {
        this.view = view
        loadModel = PromoteOrderModelImpl()
    }

    /**
     * Both view and loadModel are null until init runs, so this throws NullPointerException if
     * called first.
     */
    override fun load(keyword: String, level_type: String, page: Int, limit: Int) {
        loadModel!!.load(object : OnLoadListener<PromoteOrderBean>{
            override fun onSuccess(success: PromoteOrderBean) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }

        }, keyword, level_type, page, limit)
    }
}
