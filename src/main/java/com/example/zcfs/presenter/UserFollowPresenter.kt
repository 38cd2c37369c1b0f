/*
 * Relays a follow request from a view to a model and routes each of its three outcomes back to the
 * view. init stores the view and creates the model, so it must run before load.
 */
package com.example.zcfs.presenter

import com.example.zcfs.model.impl.UserFollowModelImpl
import com.example.zcfs.model.model.UserFollowLoadModel
import com.example.zcfs.ui.contract.UserFollowContract

class UserFollowPresenter : UserFollowContract.Presenter {

    private var view: UserFollowContract.View?=null
    private var loadModel: UserFollowLoadModel?=null

    fun init(view: UserFollowContract.View){
        this.view = view
        this.loadModel = UserFollowModelImpl()
    }

    /**
     * Both fields are dereferenced with !!, so a call before init throws a NullPointerException;
     * the success string reaches followSuccess unchanged.
     */
    override fun load(type: String, item_id: Int, goods_sn: String) {
        loadModel!!.load(object :OnLoadListener<String>{
            override fun onSuccess(success: String) {
                view!!.followSuccess(success)
            }

            override fun onError(msg: String) {
                view!!.followError(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }

        },type,item_id,goods_sn)
    }
}
