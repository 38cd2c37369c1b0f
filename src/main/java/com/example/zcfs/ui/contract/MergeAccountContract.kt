/*
 * Load sends mobile, area_code and an opt string; the view gets string data or failure callbacks.
 */
package com.example.zcfs.ui.contract

interface MergeAccountContract {
    interface Presenter {
        fun load(mobile: String, area_code: String, opt: String)
    }

    interface View {
        fun success(data: String)
        fun error(msg: String)
        fun networkError()
    }
}
