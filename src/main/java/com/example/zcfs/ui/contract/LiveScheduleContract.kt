/*
 * Load by goods_sn delivers a CourseScheduleBean list, or an error message or network error.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.CourseScheduleBean

interface LiveScheduleContract {
    interface Presenter {
        fun load(goods_sn: String)
    }

    interface View {
        fun success(data: List<CourseScheduleBean>)
        fun error(msg: String)
        fun networkError()
    }
}
