/*
 * The View's success gets a String, and the Presenter's load takes no arguments.
 */
package com.example.zcfs.ui.contract

interface SignContract {

    interface View {
        fun success(data: String)
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load()
    }
}
