/*
 * Pairs a View getting a List of CourseScheduleBean with a Presenter loading by a live_time
 * String.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.CourseScheduleBean

interface UserLiveListContract {

    interface View {
        fun success(data: List<CourseScheduleBean>)
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load(live_time: String)
    }
}
