/*
 * Pairs a View getting ClassDetailBean lists plus a total with a Presenter loading by id, page and
 * limit.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.ClassDetailBean

interface TeacherClassContract {

    interface View {
        fun success(data: List<ClassDetailBean>,total:Int)
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load(id:Int,page:Int,limit:Int)
    }
}
