/*
 * Same parameters as PromoteGroupLoadModel (keyword, level_type, page and limit), but the result
 * is a PromoteOrderBean.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.PromoteOrderBean
import com.example.zcfs.presenter.OnLoadListener

interface PromoteOrderLoadModel {
    fun load(onLoadListener: OnLoadListener<PromoteOrderBean>,keyword:String,level_type:String,page:Int,limit:Int)
}
