/*
 * Load by limit and subject_id; errorListSuccess receives a QuestionListBean, with error and
 * networkError for failures.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.QuestionListBean

interface ErrorListContract {
    interface Presenter {
        fun load(limit: Int, subject_id: Int)
    }

    interface View {
        fun errorListSuccess(data: QuestionListBean)
        fun error(msg: String)
        fun networkError()
    }
}
