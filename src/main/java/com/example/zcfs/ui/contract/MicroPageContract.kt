/*
 * Load by a link string delivers a HomeBean, the same type the home contract uses, or failure
 * callbacks.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.HomeBean

interface MicroPageContract {
    interface Presenter {
        fun load(link: String)
    }

    interface View {
        fun success(homeBean: HomeBean)
        fun error(msg: String)
        fun networkError()
    }
}
