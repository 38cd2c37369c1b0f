/*
 * Searches promote-group data by keyword and level_type with paging: init stores the view and
 * creates PromoteGroupModelImpl, then load passes the query to the model and relays each callback
 * to the view.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.PromoteGroupBean
import com.example.zcfs.model.impl.PromoteGroupModelImpl
import com.example.zcfs.model.model.PromoteGroupLoadModel
import com.example.zcfs.ui.contract.PromoteGroupContract

class PromoteGroupPresenter : PromoteGroupContract.Presenter {

    private var loadModel: PromoteGroupLoadModel? = null
    private var view: PromoteGroupContract.View? = null

    fun init(view: PromoteGroupContract.View) {
        this.view = view
        loadModel = PromoteGroupModelImpl()
    }

    override fun load(keyword: String, level_type: String, page: Int, limit: Int) {
        // Unlike the list presenters, success carries a single PromoteGroupBean rather than a list
        // plus a total count.
        loadModel!!.load(object : OnLoadListener<PromoteGroupBean>{
            override fun onSuccess(success: PromoteGroupBean) {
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
