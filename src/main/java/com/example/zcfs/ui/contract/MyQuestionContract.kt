/*
 * Parameterless load delivering a MyQuestionBankBean, or an error message or network error.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.MyQuestionBankBean

interface MyQuestionContract {
    interface Presenter {
        fun load()
    }

    interface View {
        fun success(data: MyQuestionBankBean)
        fun error(msg: String)
        fun networkError()
    }
}
