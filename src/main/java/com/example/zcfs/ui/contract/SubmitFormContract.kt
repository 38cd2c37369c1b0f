/*
 * The View's success gets a String, and the Presenter's load takes collection_id, goods_sn and a
 * content String.
 */
package com.example.zcfs.ui.contract

interface SubmitFormContract {

    interface View {
        fun success(data: String)
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load(collection_id: Int, goods_sn: String, content: String)
    }
}
