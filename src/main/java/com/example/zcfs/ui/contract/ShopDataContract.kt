/*
 * Pairs a View getting a ShopDataBean with a Presenter whose load takes no arguments.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.ShopDataBean

interface ShopDataContract {

    interface View {
        fun success(data: ShopDataBean)
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load()
    }
}
