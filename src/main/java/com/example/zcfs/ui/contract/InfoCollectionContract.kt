/*
 * Load by goods_sn delivers an InformationCollectionBean to the view, or an error message or
 * network error.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.InformationCollectionBean

interface InfoCollectionContract {
    interface Presenter {
        fun load(goods_sn: String)
    }

    interface View {
        fun success(data: InformationCollectionBean)
        fun error(msg: String)
        fun networkError()
    }
}
