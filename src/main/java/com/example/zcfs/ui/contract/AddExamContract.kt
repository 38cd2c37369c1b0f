/*
 * Load by id and bank_id, answered with string data, an error message or a network error.
 */
package com.example.zcfs.ui.contract

interface AddExamContract {
    interface Presenter {
        fun load(id: Int, bank_id: Int)
    }

    interface View {
        fun success(data: String)
        fun error(msg: String)
        fun networkError()
    }
}
