/*
 * Parameterless load paired with callbacks for string data, two failure kinds and network errors.
 */
package com.example.zcfs.ui.contract

interface AboutUsContract {
    interface Presenter {
        fun load()
    }

    interface View {
        fun success(data: String)
        fun error(msg: String)
        fun showFailed(msg: String)
        fun networkError()
    }
}
