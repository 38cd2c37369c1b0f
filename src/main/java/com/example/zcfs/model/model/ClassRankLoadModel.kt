/*
 * Load takes cate_id, a sort String, page and limit, and sends ClassDetailBean lists to an
 * OnMultiLoadListener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.presenter.OnMultiLoadListener

interface ClassRankLoadModel {
    fun load(onMultiLoadListener: OnMultiLoadListener<List<ClassDetailBean>>,cate_id:Int,sort:String,page:Int,limit:Int)
}
