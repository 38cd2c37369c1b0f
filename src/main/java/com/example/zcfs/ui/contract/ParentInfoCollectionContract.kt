/*
 * Pairs a View whose parentSuccess gets an InformationCollectionBean with a Presenter loading by a
 * goods_sn String.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.InformationCollectionBean

interface ParentInfoCollectionContract {

    interface View {
        fun parentSuccess(data: InformationCollectionBean)
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load(goods_sn: String)
    }
}
