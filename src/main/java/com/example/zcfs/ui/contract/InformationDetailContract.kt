/*
 * Load takes the id as a String, unlike the Int ids of other loads, and yields an
 * InformationDetailBean or one of three failure callbacks.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.InformationDetailBean

interface InformationDetailContract {
    interface Presenter {
        fun load(id: String)
    }

    interface View {
        fun success(data: InformationDetailBean)
        fun error(msg: String)
        fun showFailed(msg: String)
        fun networkError()
    }
}
