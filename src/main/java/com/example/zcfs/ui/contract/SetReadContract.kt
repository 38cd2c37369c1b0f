/*
 * The View's success gets a String, and the Presenter's load takes an id Int and a type String.
 */
package com.example.zcfs.ui.contract

interface SetReadContract {

    interface View {
        fun success(data: String)
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load(id: Int, type: String)
    }
}
