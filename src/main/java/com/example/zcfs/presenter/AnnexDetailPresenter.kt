/*
 * Links an AnnexDetailContract.View to an AnnexDetailModelImpl: init stores the view and builds
 * the model, and load requests a ClassDetailBean for goods_sn and id, then forwards the bean, an
 * error message or a network failure to the view.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.impl.AnnexDetailModelImpl
import com.example.zcfs.model.model.AnnexDetailLoadModel
import com.example.zcfs.ui.contract.AnnexDetailContract

class AnnexDetailPresenter:AnnexDetailContract.Presenter {
    private var loadModel: AnnexDetailLoadModel? = null
    private var view: AnnexDetailContract.View?= null
    fun init(view: AnnexDetailContract.View){
        this.view = view
        loadModel = AnnexDetailModelImpl()
    }

    /**
     * The callbacks read the view field when they fire, so a later init with another view
     * redirects results still pending; before any init this throws.
     */
    override fun load(goods_sn: String, id: Int) {
        loadModel!!.load(object : OnLoadListener<ClassDetailBean>{
            override fun onSuccess(success: ClassDetailBean) {
                this@AnnexDetailPresenter.view!!.success(success)
            }

            override fun onError(msg: String) {
                this@AnnexDetailPresenter.view!!.error(msg)
            }

            override fun networkError() {
               this@AnnexDetailPresenter.view!!.networkError()
            }
        },goods_sn,id)
    }


}
