/*
 * Load sends id, exam_id and use_time; saveSuccess receives string data, else error callbacks.
 */
package com.example.zcfs.ui.contract

interface NextContinueContract {
    interface Presenter {
        fun load(id: Int, exam_id: Int, use_time: Int)
    }

    interface View {
        fun saveSuccess(data: String)
        fun error(msg: String)
        fun networkError()
    }
}
