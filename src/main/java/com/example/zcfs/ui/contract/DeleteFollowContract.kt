/*
 * Load takes followIds as a single String; the view gets string data or failure callbacks.
 */
package com.example.zcfs.ui.contract

interface DeleteFollowContract {
    interface Presenter {
        fun load(followIds: String)
    }

    interface View {
        fun success(data: String)
        fun error(msg: String)
        fun networkError()
    }
}
