/*
 * Load takes keyword, level_type, page and limit and delivers one PromoteGroupBean to the
 * listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.PromoteGroupBean
import com.example.zcfs.presenter.OnLoadListener

interface PromoteGroupLoadModel {
    fun load(onLoadListener: OnLoadListener<PromoteGroupBean>,keyword:String,level_type:String,page:Int,limit:Int)
}
