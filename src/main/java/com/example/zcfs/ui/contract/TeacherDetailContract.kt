/*
 * Pairs a View getting one TeacherBean with a Presenter loading by a single id Int.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.TeacherBean

interface TeacherDetailContract {

    interface View {
        fun success(data: TeacherBean)
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load(id:Int)
    }
}
