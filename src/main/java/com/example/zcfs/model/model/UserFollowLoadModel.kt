/*
 * Contract taking type, item_id and goods_sn, and reporting a String result.
 */
package com.example.zcfs.model.model

import com.example.zcfs.presenter.OnLoadListener

interface UserFollowLoadModel {
    fun load(listener: OnLoadListener<String>, type: String,item_id:Int,goods_sn:String)
}
