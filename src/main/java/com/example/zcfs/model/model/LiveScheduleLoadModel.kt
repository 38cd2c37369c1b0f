/*
 * Load turns a goods_sn into a list of CourseScheduleBean delivered to the listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.CourseScheduleBean
import com.example.zcfs.presenter.OnLoadListener

interface LiveScheduleLoadModel {
    fun load(onLoadListener: OnLoadListener<List<CourseScheduleBean>>, goods_sn:String)
}
