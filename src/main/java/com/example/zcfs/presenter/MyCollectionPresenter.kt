/*
 * Asks MyCollectionModelImpl for a list of ClassDetailBean selected by an integer type and
 * forwards the list, an error message or a network-failure signal to the MyCollectionContract.View
 * set in init.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.impl.MyCollectionModelImpl
import com.example.zcfs.model.model.MyCollectionLoadModel
import com.example.zcfs.ui.contract.MyCollectionContract

class MyCollectionPresenter : MyCollectionContract.Presenter {

    private var loadModel: MyCollectionLoadModel?=null
    private var view: MyCollectionContract.View?=null

    fun init(view: MyCollectionContract.View){
        this.view=view
        loadModel= MyCollectionModelImpl()
    }

    /**
     * type is passed to the model unchanged, so the meaning of its values is decided there;
     * calling this before init throws NullPointerException.
     */
    override fun load(type: Int) {
        loadModel!!.load(object:OnLoadListener<List<ClassDetailBean>>{
            override fun onSuccess(success: List<ClassDetailBean>) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }

        },type)
    }
}
