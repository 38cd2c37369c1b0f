/*
 * Parameterless load whose success hands over a CateCourseBean list together with an Int type,
 * else error callbacks.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.CateCourseBean

interface CateCourseContract {
    interface Presenter {
        fun load()
    }

    interface View {
        fun success(data: List<CateCourseBean>, type: Int)
        fun error(msg: String)
        fun networkError()
    }
}
