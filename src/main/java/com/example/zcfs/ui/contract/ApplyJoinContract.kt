/*
 * Parameterless load answered by string data, an error message or a network error.
 */
package com.example.zcfs.ui.contract

interface ApplyJoinContract {
    interface Presenter {
        fun load()
    }

    interface View {
        fun success(data: String)
        fun error(msg: String)
        fun networkError()
    }
}
