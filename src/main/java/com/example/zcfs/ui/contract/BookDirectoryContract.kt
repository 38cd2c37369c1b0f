/*
 * Load by goods_sn delivers a list of CourseDirectoryBean, or an error message or network error.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.CourseDirectoryBean

interface BookDirectoryContract {
    interface Presenter {
        fun load(goods_sn: String)
    }

    interface View {
        fun success(data: List<CourseDirectoryBean>)
        fun error(msg: String)
        fun networkError()
    }
}
