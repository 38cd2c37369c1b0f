/*
 * Parameterless load delivering a MyEarnBean, or an error message or network error.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.MyEarnBean

interface MyEarnContract {
    interface Presenter {
        fun load()
    }

    interface View {
        fun success(data: MyEarnBean)
        fun error(msg: String)
        fun networkError()
    }
}
