/*
 * The View's clearSuccess gets a String, and the Presenter's load takes a single id Int.
 */
package com.example.zcfs.ui.contract

interface StartAgainContract {

    interface View {
        fun clearSuccess(data: String)
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load(id: Int)
    }
}
