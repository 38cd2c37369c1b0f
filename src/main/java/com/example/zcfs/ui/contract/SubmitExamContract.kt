/*
 * The View's examSuccess gets an ExamResultBean, and the Presenter's load takes id, exam_id and
 * use_time as Ints.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.ExamResultBean

interface SubmitExamContract {

    interface View {
        fun examSuccess(data: ExamResultBean)
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load(id: Int, exam_id: Int, use_time: Int)
    }
}
