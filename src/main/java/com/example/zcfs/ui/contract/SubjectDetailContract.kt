/*
 * Pairs a View getting a SubjectDetailBean with a Presenter loading by a single subject_id Int.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.SubjectDetailBean

interface SubjectDetailContract {

    interface View {
        fun success(data: SubjectDetailBean)
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load(subject_id: Int)
    }
}
