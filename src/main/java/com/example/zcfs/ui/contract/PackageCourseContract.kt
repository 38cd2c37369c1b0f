/*
 * Pairs a View getting one PackageCourseBean with a Presenter loading by goods_sn, page and limit.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.PackageCourseBean

interface PackageCourseContract {

    interface View {
        fun success(data: PackageCourseBean)
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load(goods_sn: String,page: Int, limit: Int)
    }
}
