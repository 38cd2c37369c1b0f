/*
 * Load by id delivers a QuestionListBean to the view, or an error message or network error.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.QuestionListBean

interface ExamDetailContract {
    interface Presenter {
        fun load(id: Int)
    }

    interface View {
        fun success(data: QuestionListBean)
        fun error(msg: String)
        fun networkError()
    }
}
