/*
 * Runs a course search for its view: load hands keyword to a SearchCourseModelImpl created in
 * init, and the listener callbacks pass a SearchCourseBean, an error message or a network failure
 * straight to the view.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.SearchCourseBean
import com.example.zcfs.model.impl.SearchCourseModelImpl
import com.example.zcfs.model.model.SearchCourseLoadModel
import com.example.zcfs.ui.contract.SearchCourseContract

class SearchCoursePresenter : SearchCourseContract.Presenter {
    private var view: SearchCourseContract.View? = null
    private var loadModel:SearchCourseLoadModel? = null

     fun init(view :SearchCourseContract.View){
        this.view = view
        loadModel= SearchCourseModelImpl()
    }

    /**
     * The keyword is passed on as given, with no check here for empty text; init must have run
     * first.
     */
    override fun load(keyword :String) {
        loadModel!!.load(object :OnLoadListener<SearchCourseBean>{
            override fun onSuccess(success : SearchCourseBean) {
                view!!.success(success)
            }
            override fun onError(msg: String) {
                view!!.error(msg)
            }
            override fun networkError() {
                view!!.networkError()
            }
        },keyword)
    }
}
