/*
 * Parameterless load delivering an InformationKindBean list; failures arrive through three
 * separate callbacks: error, showFailed or networkError.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.InformationKindBean

interface InformationContract {
    interface Presenter {
        fun load()
    }

    interface View {
        fun success(informationKindBean: List<InformationKindBean>)
        fun error(msg: String)
        fun showFailed(msg: String)
        fun networkError()
    }
}
