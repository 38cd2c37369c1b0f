/*
 * Loads a paged, sorted course ranking for one category and relays it to a view. init must set the
 * view and model first, and the listener passes each ClassDetailBean list with its Int total to
 * view.success, forwarding errors and network failures as well.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.impl.ClassRankModelImpl
import com.example.zcfs.model.model.ClassRankLoadModel
import com.example.zcfs.ui.contract.ClassRankContract

class ClassRankPresenter:ClassRankContract.Presenter {

    private var view:ClassRankContract.View?=null
    private var loadModel: ClassRankLoadModel ?= null

    fun init(view:ClassRankContract.View){
        this.view=view
        loadModel = ClassRankModelImpl()
    }

    /**
     * cate_id, sort, page and limit reach the model unchanged, after the listener.
     */
    override fun load(cate_id: Int, sort: String, page: Int, limit: Int) {
        loadModel!!.load(object :OnMultiLoadListener<List<ClassDetailBean>>{
            override fun onSuccess(success: List<ClassDetailBean>, total: Int) {
                view!!.success(success, total)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }

        },cate_id,sort,page,limit)
    }
}
