/*
 * Fetches a list of CerListBean question categories, taking no arguments: init stores the view and
 * creates QuestionCategoryModelImpl, and load relays success, error or network failure to the
 * view.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.CerListBean
import com.example.zcfs.model.impl.QuestionCategoryModelImpl
import com.example.zcfs.model.model.QuestionCategoryLoadModel
import com.example.zcfs.ui.contract.QuestionCategoryContract

class QuestionCategoryPresenter : QuestionCategoryContract.Presenter {

    private var loadModel: QuestionCategoryLoadModel? = null
    private var view: QuestionCategoryContract.View? = null

    fun init(view: QuestionCategoryContract.View) {
        this.view = view
        loadModel = QuestionCategoryModelImpl()
    }

    override fun load() {
        // The listener is typed on the list itself, so success carries no total count, unlike the
        // multi-load presenters.
        loadModel!!.load(object : OnLoadListener<List<CerListBean>>{
            override fun onSuccess(success: List<CerListBean>) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }

        })
    }
}
