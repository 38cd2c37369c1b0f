/*
 * The View's removeSuccess gets a String result, and the Presenter's load takes one question_id
 * Int.
 */
package com.example.zcfs.ui.contract

interface RemoveErrorContract {

    interface View {
        fun removeSuccess(data: String)
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load(question_id: Int)
    }
}
