/*
 * Pairs a View getting a PracticeNumBean with a Presenter loading by id, subject_id, mode and cate
 * Ints.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.PracticeNumBean

interface PracticeNumContract {

    interface View {
        fun success(data: PracticeNumBean)
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load(id: Int,subject_id:Int,mode:Int,cate:Int)
    }
}
