/*
 * Load by cate_id, sort string, page and limit; success passes a ClassDetailBean list with an Int
 * total.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.ClassDetailBean

interface ClassRankContract {
    interface Presenter {
        fun load(cate_id: Int, sort: String, page: Int, limit: Int)
    }

    interface View {
        fun success(data: List<ClassDetailBean>, total: Int)
        fun error(msg: String)
        fun networkError()
    }
}
