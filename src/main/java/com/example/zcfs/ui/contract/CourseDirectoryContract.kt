/*
 * Load by goods_sn, an orderby string, page and limit; success delivers one DirectoryDataBean
 * rather than a list.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.DirectoryDataBean

interface CourseDirectoryContract {
    interface Presenter {
        fun load(goods_sn: String, orderby: String, page: Int, limit: Int)
    }

    interface View {
        fun success(data: DirectoryDataBean)
        fun error(msg: String)
        fun networkError()
    }
}
