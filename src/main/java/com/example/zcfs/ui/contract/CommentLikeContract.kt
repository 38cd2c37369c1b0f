/*
 * Load takes an operation_type string and comment_id; likewSuccess receives string data, else
 * error callbacks.
 */
package com.example.zcfs.ui.contract

interface CommentLikeContract {
    interface Presenter {
        fun load(operation_type: String, comment_id: Int)
    }

    interface View {
        fun likewSuccess(data: String)
        fun error(msg: String)
        fun networkError()
    }
}
