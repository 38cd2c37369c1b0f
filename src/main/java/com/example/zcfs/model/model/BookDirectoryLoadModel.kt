/*
 * Load turns a goods_sn into a list of CourseDirectoryBean handed to the listener; it returns
 * nothing itself.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.CourseDirectoryBean
import com.example.zcfs.presenter.OnLoadListener

interface BookDirectoryLoadModel {
    fun load(onLoadListener: OnLoadListener<List<CourseDirectoryBean>>,goods_sn:String)
}
