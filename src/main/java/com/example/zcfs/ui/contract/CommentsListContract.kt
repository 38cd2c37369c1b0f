/*
 * Load by goods_sn and lib_details_id with page and limit; success passes a CommentsBean list and
 * an Int total.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.CommentsBean

interface CommentsListContract {
    interface Presenter {
        fun load(goods_sn: String, lib_details_id: Int, page: Int, limit: Int)
    }

    interface View {
        fun success(data: List<CommentsBean>, total: Int)
        fun error(msg: String)
        fun networkError()
    }
}
