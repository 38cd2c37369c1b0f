/*
 * Load by id and exam_id delivers a QuestionListBean, or an error message or network error.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.QuestionListBean

interface LookParseContract {
    interface Presenter {
        fun load(id: Int, exam_id: Int)
    }

    interface View {
        fun success(data: QuestionListBean)
        fun error(msg: String)
        fun networkError()
    }
}
