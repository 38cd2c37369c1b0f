/*
 * Pairs a View getting one QuestionBean with a Presenter loading by an id and a chapter_id.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.QuestionBean

interface QuestionDetailContract {

    interface View {
        fun success(data: QuestionBean)
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load(id: Int, chapter_id: Int)
    }
}
