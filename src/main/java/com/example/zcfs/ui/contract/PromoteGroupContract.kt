/*
 * Pairs a View getting a PromoteGroupBean with a Presenter loading by keyword, a level_type
 * String, page and limit.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.PromoteGroupBean

interface PromoteGroupContract {

    interface View {
        fun success(data: PromoteGroupBean)
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load(keyword: String, level_type: String, page: Int, limit: Int)
    }
}
