/*
 * Parameterless load answered through geetSuccess with string data, or error callbacks.
 */
package com.example.zcfs.ui.contract

interface GeetestContract {
    interface Presenter {
        fun load()
    }

    interface View {
        fun geetSuccess(data: String)
        fun error(msg: String)
        fun networkError()
    }
}
