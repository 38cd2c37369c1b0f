/*
 * Load by uname; the view has just success and bindError callbacks.
 */
package com.example.zcfs.ui.contract

interface BindUnameContract {
    interface Presenter {
        fun load(uname: String)
    }

    interface View {
        fun success(data: String)
        fun bindError(msg: String)
    }
}
