/*
 * Parameterless load delivering a HomeBean, with error, showFailed and networkError as separate
 * failure callbacks.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.HomeBean

interface HomeContract {
    interface Presenter {
        fun load()
    }

    interface View {
        fun success(homeBean: HomeBean)
        fun error(msg: String)
        fun showFailed(msg: String)
        fun networkError()
    }
}
