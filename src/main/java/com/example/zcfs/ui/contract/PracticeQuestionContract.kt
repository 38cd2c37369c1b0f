/*
 * Pairs a View getting a QuestionListBean with a Presenter taking id, type_id, cate, page, limit
 * and subjectId.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.QuestionListBean

interface PracticeQuestionContract {

    interface View {
        fun success(data: QuestionListBean)
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load(id: Int,type_id: Int,cate:Int,page: Int,limit: Int,subjectId:Int)
    }
}
