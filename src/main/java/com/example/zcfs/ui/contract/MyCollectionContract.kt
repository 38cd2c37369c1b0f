/*
 * Load by an Int type delivers a ClassDetailBean list, or an error message or network error.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.ClassDetailBean

interface MyCollectionContract {
    interface Presenter {
        fun load(type: Int)
    }

    interface View {
        fun success(data: List<ClassDetailBean>)
        fun error(msg: String)
        fun networkError()
    }
}
