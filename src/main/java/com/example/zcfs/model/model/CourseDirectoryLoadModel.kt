/*
 * Load takes goods_sn, an orderby String, page and limit, and yields one DirectoryDataBean rather
 * than a list.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.DirectoryDataBean
import com.example.zcfs.presenter.OnLoadListener

interface CourseDirectoryLoadModel {
    fun load(onLoadListener: OnLoadListener<DirectoryDataBean>,goods_sn:String,orderby:String,page:Int,limit:Int)
}
