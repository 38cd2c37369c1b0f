/*
 * Has the same load(keyword, level_type, page, limit) shape as PromoteGroupContract, but its View
 * gets a PromoteOrderBean.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.PromoteOrderBean

interface PromoteOrderContract {

    interface View {
        fun success(data: PromoteOrderBean)
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load(keyword: String, level_type: String, page: Int, limit: Int)
    }
}
