/*
 * Uploads a file through UploadFileModelImpl and reports to an UploadFileContract.View: init sets
 * both, then load passes title, path, type and hash to the model.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.ImageBean
import com.example.zcfs.model.impl.UploadFileModelImpl
import com.example.zcfs.model.model.UploadFileLoadModel
import com.example.zcfs.ui.contract.UploadFileContract

class UploadFilePresenter:UploadFileContract.Presenter {
    private var loadModel: UploadFileLoadModel? = null
    private var view: UploadFileContract.View?=null

    fun init(view: UploadFileContract.View) {
        this.view = view
        loadModel = UploadFileModelImpl()

    }

    override fun load(title: String, file_path: String, file_type: String, hash: String) {
        // Success yields an ImageBean sent to uploadSuccess and errors go to uploadError, while
        // network failure uses the shared networkError name.
        loadModel!!.load(object : OnLoadListener<ImageBean> {
            override fun onSuccess(success: ImageBean) {
                view!!.uploadSuccess(success)
            }

            override fun onError(msg: String) {
                view!!.uploadError(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }

        },title, file_path, file_type, hash)
    }
}
