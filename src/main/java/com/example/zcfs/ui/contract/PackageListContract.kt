/*
 * Pairs a View getting ClassDetailBean lists plus a total with a Presenter loading by page and
 * limit.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.ClassDetailBean

interface PackageListContract {

    interface View {
        fun success(data: List<ClassDetailBean>,total:Int)
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load(page:Int,limit:Int)
    }
}
