/*
 * Contract for loading a list of CourseScheduleBean for one live_time string.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.CourseScheduleBean
import com.example.zcfs.presenter.OnLoadListener

interface UserLiveListLoadModel {
    fun load(listener: OnLoadListener<List<CourseScheduleBean>>, live_time: String)
}
