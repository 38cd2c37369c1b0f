/*
 * Reuses SearchCourseBean like SearchCourseContract, but its Presenter loads by a cate_id Int
 * instead of a keyword.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.SearchCourseBean

interface TagListContract {

    interface View {
        fun success(data: SearchCourseBean)
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load(cate_id: Int)
    }
}
