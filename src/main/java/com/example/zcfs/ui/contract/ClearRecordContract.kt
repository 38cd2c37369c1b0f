/*
 * Load by id answered through clearSuccess with string data, an error message or a network error.
 */
package com.example.zcfs.ui.contract

interface ClearRecordContract {
    interface Presenter {
        fun load(id: Int)
    }

    interface View {
        fun clearSuccess(data: String)
        fun error(msg: String)
        fun networkError()
    }
}
