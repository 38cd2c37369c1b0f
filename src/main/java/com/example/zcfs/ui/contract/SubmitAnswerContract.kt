/*
 * The View's success gets a String, and the Presenter's load takes exam_id, id, chapter_id, an
 * answer String and type_id.
 */
package com.example.zcfs.ui.contract

interface SubmitAnswerContract {

    interface View {
        fun success(data: String)
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load(exam_id: Int, id: Int, chapter_id: Int, answer: String, type_id: Int)
    }
}
