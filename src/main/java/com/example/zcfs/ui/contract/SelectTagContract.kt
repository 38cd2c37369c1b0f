/*
 * Pairs a View getting InformationListBean lists with a Presenter whose load takes no arguments.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.InformationListBean

interface SelectTagContract {

    interface View {
        fun success(data: List<InformationListBean>)
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load()
    }
}
