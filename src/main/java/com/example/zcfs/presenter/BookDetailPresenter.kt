/*
 * Links a BookDetailContract.View to a BookDetailModelImpl: init stores the view and creates the
 * model, and load requests a ClassDetailBean for one goods_sn, forwarding the bean, an error
 * message or a network failure to the view.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.impl.BookDetailModelImpl
import com.example.zcfs.model.model.BookDetailLoadModel
import com.example.zcfs.ui.contract.BookDetailContract

class BookDetailPresenter:BookDetailContract.Presenter {
    private var loadModel: BookDetailLoadModel?= null
    private var view: BookDetailContract.View?= null

    fun init(view: BookDetailContract.View){
        this.view = view
        loadModel = BookDetailModelImpl()
    }

    /**
     * Both fields are asserted non-null, so init must run first; the view is read at callback
     * time, not captured when the request starts.
     */
    override fun load(goods_sn: String) {
        loadModel!!.load(object : OnLoadListener<ClassDetailBean>{
            override fun onSuccess(success: ClassDetailBean) {
                this@BookDetailPresenter.view!!.success(success)
            }

            override fun onError(msg: String) {
                this@BookDetailPresenter.view!!.error(msg)
            }

            override fun networkError() {
                this@BookDetailPresenter.view!!.networkError()
            }
        },goods_sn)
    }


}
