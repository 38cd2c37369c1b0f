/*
 * Load takes a point_type String with page and limit and delivers one UserIntegralBean via the
 * listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.UserIntegralBean
import com.example.zcfs.presenter.OnLoadListener

interface IntegralListLoadModel {
    fun load(onLoadListener: OnLoadListener<UserIntegralBean>,point_type:String,page:Int,limit:Int)
}
