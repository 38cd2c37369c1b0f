/*
 * Pairs a View getting a StudyRecordBean with a Presenter loading by page, limit and goods_type.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.StudyRecordBean

interface StudyRecordContract {

    interface View {
        fun success(data: StudyRecordBean)
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load(page:Int,limit:Int,goods_type:Int)
    }
}
