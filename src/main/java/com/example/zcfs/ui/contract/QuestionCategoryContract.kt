/*
 * Pairs a View getting a List of CerListBean with a Presenter whose load takes no arguments.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.CerListBean

interface QuestionCategoryContract {

    interface View {
        fun success(data: List<CerListBean>)
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load()
    }
}
