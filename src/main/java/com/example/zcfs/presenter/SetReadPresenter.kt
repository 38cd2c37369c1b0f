/*
 * Forwards an id and a type string to a SetReadModelImpl and relays its String result, error
 * message or network failure to the view set in init.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.impl.SetReadModelImpl
import com.example.zcfs.model.model.SetReadLoadModel
import com.example.zcfs.ui.contract.SetReadContract

class SetReadPresenter : SetReadContract.Presenter {
    private var view: SetReadContract.View? = null
    private var loadModel:SetReadLoadModel? = null

     fun init(view :SetReadContract.View){
        this.view = view
        loadModel= SetReadModelImpl()
    }

    /**
     * init must have run first; otherwise loadModel!! throws before any request is made.
     */
    override fun load(id :Int,type:String) {
        loadModel!!.load(object :OnLoadListener<String>{
            override fun onSuccess(success : String) {
                view!!.success(success)
            }
            override fun onError(msg: String) {
                view!!.error(msg)
            }
            override fun networkError() {
                view!!.networkError()
            }
        },id ,type)
    }
}
