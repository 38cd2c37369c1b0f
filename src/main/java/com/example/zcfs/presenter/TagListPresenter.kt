/*
 * Loads courses for a category through TagListModelImpl and relays them to a TagListContract.View;
 * the view and model are set in init, which load depends on.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.SearchCourseBean
import com.example.zcfs.model.impl.TagListModelImpl
import com.example.zcfs.model.model.TagListLoadModel
import com.example.zcfs.ui.contract.TagListContract

class TagListPresenter:TagListContract.Presenter {
    private var loadModel: TagListLoadModel? = null
    private var view: TagListContract.View? = null

    fun init(view: TagListContract.View) {
        this.view = view
        loadModel = TagListModelImpl()
    }

    override fun load(cate_id: Int) {
        // Results arrive as a SearchCourseBean and go straight to view.success, while failures go
        // to error or networkError.
        loadModel!!.load(object :OnLoadListener<SearchCourseBean>{
            override fun onSuccess(success: SearchCourseBean) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        },cate_id)
    }
}
