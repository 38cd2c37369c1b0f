/*
 * Load sends goods_sn, content text and lib_details_id; the view gets string data or failure
 * callbacks.
 */
package com.example.zcfs.ui.contract

interface CommentAddContract {
    interface Presenter {
        fun load(goods_sn: String, content: String, lib_details_id: Int)
    }

    interface View {
        fun success(data: String)
        fun error(msg: String)
        fun networkError()
    }
}
