/*
 * Parameterless load delivering an IntegralRuleBean, or an error message or network error.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.IntegralRuleBean

interface IntegralRuleContract {
    interface Presenter {
        fun load()
    }

    interface View {
        fun success(data: IntegralRuleBean)
        fun error(msg: String)
        fun networkError()
    }
}
