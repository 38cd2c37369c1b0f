/*
 * Loads one page of comments for a goods_sn and lib_details_id and relays it to a view. init sets
 * the view and model before load, and the listener forwards each CommentsBean list with its Int
 * total to view.success, plus errors and network failures.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.CommentsBean
import com.example.zcfs.model.impl.CommentsListModelImpl
import com.example.zcfs.model.model.CommentsListLoadModel
import com.example.zcfs.ui.contract.CommentsListContract

class CommentsListPresenter:CommentsListContract.Presenter {

    private var view:CommentsListContract.View?=null
    private var loadModel: CommentsListLoadModel?=null

    fun init(view:CommentsListContract.View){
        this.view=view
        loadModel = CommentsListModelImpl()
    }

    override fun load(goods_sn: String, lib_details_id: Int, page: Int, limit: Int) {
        // page and limit pass to the model unchanged, with the listener given first.
        loadModel!!.load(object :OnMultiLoadListener<List<CommentsBean>>{
            override fun onSuccess(success: List<CommentsBean>, total: Int) {
                view!!.success(success, total)
            }
            override fun onError(msg: String) {
                view!!.error(msg)
            }
            override fun networkError() {
                view!!.networkError()
            }
        },goods_sn, lib_details_id, page, limit)
    }
}
