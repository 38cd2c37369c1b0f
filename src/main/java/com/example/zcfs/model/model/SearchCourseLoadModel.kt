/*
 * Load takes one keyword String and hands a SearchCourseBean to the listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.SearchCourseBean
import com.example.zcfs.presenter.OnLoadListener

interface SearchCourseLoadModel {
    fun load(onLoadListener: OnLoadListener<SearchCourseBean>,keyword:String)
}
