/*
 * Load takes goods_sn, page and limit but delivers a single PackageCourseBean through the plain
 * listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.PackageCourseBean
import com.example.zcfs.presenter.OnLoadListener

interface PackageCourseLoadModel {
    fun load(onLoadListener: OnLoadListener<PackageCourseBean>,goods_sn:String,page:Int,limit:Int)
}
