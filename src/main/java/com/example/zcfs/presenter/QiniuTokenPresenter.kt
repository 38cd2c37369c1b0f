/*
 * Requests a token string from QiniuTokenModelImpl and passes it to the view; init must store the
 * view and create the model before load is called.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.impl.QiniuTokenModelImpl
import com.example.zcfs.model.model.QiniuTokenLoadModel
import com.example.zcfs.ui.contract.QiniuTokenContract

class QiniuTokenPresenter : QiniuTokenContract.Presenter {

    private var loadModel: QiniuTokenLoadModel? = null
    private var view: QiniuTokenContract.View? = null

    fun init(view: QiniuTokenContract.View) {
        this.view = view
        loadModel = QiniuTokenModelImpl()
    }

    override fun load() {
        loadModel!!.load(object : OnLoadListener<String>{
            override fun onSuccess(success: String) {
                // Token outcomes use the qiniu-prefixed view methods, while connection loss shares
                // the generic networkError.
                view!!.qiniuSuccess(success)
            }

            override fun onError(msg: String) {
                view!!.qiniuError(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }

        })
    }
}
