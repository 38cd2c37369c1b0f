/*
 * Load takes mobile, area_code and an Int type; getSuccess, getError, showFailed and networkError
 * form the view.
 */
package com.example.zcfs.ui.contract

interface GetCodeContract {
    interface Presenter {
        fun load(mobile: String, area_code: String, type: Int)
    }

    interface View {
        fun getSuccess(data: String)
        fun getError(msg: String)
        fun showFailed(msg: String)
        fun networkError()
    }
}
