/*
 * Load takes goods_sn and lib_details_id with page and limit, delivering CommentsBean lists
 * through an OnMultiLoadListener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.CommentsBean
import com.example.zcfs.presenter.OnMultiLoadListener

interface CommentsListLoadModel {
    fun load(onMultiLoadListener: OnMultiLoadListener<List<CommentsBean>>,goods_sn:String,lib_details_id:Int,page:Int,limit:Int)
}
