/*
 * Load takes page, limit, cate_id and type, answering with one InforDataBean through the plain
 * listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.InforDataBean
import com.example.zcfs.presenter.OnLoadListener

interface InformationListLoadModel {
    fun load(onLoadListener: OnLoadListener<InforDataBean>,page:Int,limit:Int,cate_id:Int,type:Int)
}
