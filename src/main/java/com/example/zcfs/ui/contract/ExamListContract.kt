/*
 * Load by mode, page, limit and subjectId; success passes an ExamListBean list and an Int total.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.ExamListBean

interface ExamListContract {
    interface Presenter {
        fun load(mode: Int, page: Int, limit: Int, subjectId: Int)
    }

    interface View {
        fun success(data: List<ExamListBean>, total: Int)
        fun error(msg: String)
        fun networkError()
    }
}
