/*
 * Load by live_status, page and limit; success passes a ClassDetailBean list and an Int total.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.ClassDetailBean

interface LiveListContract {
    interface Presenter {
        fun load(live_status: Int, page: Int, limit: Int)
    }

    interface View {
        fun success(data: List<ClassDetailBean>, total: Int)
        fun error(msg: String)
        fun networkError()
    }
}
