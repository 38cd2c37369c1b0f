/*
 * Load by page, limit, cate_id and type; success delivers one InforDataBean, failures go to error,
 * showFailed or networkError.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.InforDataBean

interface InformationListContract {
    interface Presenter {
        fun load(page: Int, limit: Int, cate_id: Int, type: Int)
    }

    interface View {
        fun success(data: InforDataBean)
        fun error(msg: String)
        fun showFailed(msg: String)
        fun networkError()
    }
}
