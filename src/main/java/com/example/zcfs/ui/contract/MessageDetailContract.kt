/*
 * Load by id delivers a NoticeBean to the view, or an error message or network error.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.NoticeBean

interface MessageDetailContract {
    interface Presenter {
        fun load(id: Int)
    }

    interface View {
        fun success(data: NoticeBean)
        fun error(msg: String)
        fun networkError()
    }
}
