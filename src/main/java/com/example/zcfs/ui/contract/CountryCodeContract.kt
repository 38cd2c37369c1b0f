/*
 * Parameterless load yielding a CountryCodeBean list, with error, showFailed and networkError as
 * the three failure callbacks.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.CountryCodeBean

interface CountryCodeContract {
    interface Presenter {
        fun load()
    }

    interface View {
        fun success(data: List<CountryCodeBean>)
        fun error(msg: String)
        fun showFailed(msg: String)
        fun networkError()
    }
}
