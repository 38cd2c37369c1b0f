/*
 * Parameterless load delivering a ClassDetailBean list, or an error message or network error.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.ClassDetailBean

interface HomeLiveContract {
    interface Presenter {
        fun load()
    }

    interface View {
        fun success(data: List<ClassDetailBean>)
        fun error(msg: String)
        fun networkError()
    }
}
