/*
 * Pairs a View getting TeacherBean lists plus a total with a Presenter loading by page and limit.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.TeacherBean

interface TeacherListContract {

    interface View {
        fun success(data: List<TeacherBean>,total:Int)
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load(page:Int,limit:Int)
    }
}
