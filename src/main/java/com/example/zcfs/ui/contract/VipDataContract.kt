/*
 * Pairs a View getting a VipDataBean with a Presenter whose load takes no arguments.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.VipDataBean

interface VipDataContract {

    interface View {
        fun success(data: VipDataBean)
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load()
    }
}
