/*
 * Parameterless load delivering a JoinPromoteBean, or an error message or network error.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.JoinPromoteBean

interface JoinPromoteContract {
    interface Presenter {
        fun load()
    }

    interface View {
        fun success(data: JoinPromoteBean)
        fun error(msg: String)
        fun networkError()
    }
}
