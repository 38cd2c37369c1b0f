/*
 * Contract for loading a SearchCourseBean for one cate_id through an OnLoadListener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.SearchCourseBean
import com.example.zcfs.presenter.OnLoadListener

interface TagListLoadModel {
    fun load(listener: OnLoadListener<SearchCourseBean>,cate_id:Int)
}
