/*
 * Loads shop notices page by page: init stores the view and a new ShopNoticeModelImpl, and load
 * hands page and limit to that model, relaying a ShopNoticeDataBean, an error or a network failure
 * to the view.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.ShopNoticeDataBean
import com.example.zcfs.model.impl.ShopNoticeModelImpl
import com.example.zcfs.model.model.ShopNoticeLoadModel
import com.example.zcfs.ui.contract.ShopNoticeContract

class ShopNoticePresenter : ShopNoticeContract.Presenter {
    private var view: ShopNoticeContract.View? = null
    private var loadModel:ShopNoticeLoadModel? = null

     fun init(view :ShopNoticeContract.View){
        this.view = view
        loadModel= ShopNoticeModelImpl()
    }

    /**
     * Requires init first; each page request stands alone, as this presenter keeps no page state
     * between calls.
     */
    override fun load(page :Int,limit:Int) {
        loadModel!!.load(object :OnLoadListener<ShopNoticeDataBean>{
            override fun onSuccess(success : ShopNoticeDataBean) {
                view!!.success(success)
            }
            override fun onError(msg: String) {
                view!!.error(msg)
            }
            override fun networkError() {
                view!!.networkError()
            }
        },page,limit)
    }
}
