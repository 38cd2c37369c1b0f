/*
 * Pairs a View getting a SubjectListBean with a Presenter loading by a single bank_id Int.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.SubjectListBean

interface SubjectListContract {

    interface View {
        fun success(data: SubjectListBean)
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load(bank_id: Int)
    }
}
