/*
 * Pairs a View getting a SearchCourseBean with a Presenter whose load takes a keyword String.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.SearchCourseBean

interface SearchCourseContract {

    interface View {
        fun success(data: SearchCourseBean)
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load(keyword: String)
    }
}
