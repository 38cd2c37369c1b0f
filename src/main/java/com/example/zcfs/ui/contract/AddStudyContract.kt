/*
 * Load takes seven study values, goods_sn through live_id, answered by string data, an error or a
 * network error.
 */
package com.example.zcfs.ui.contract

interface AddStudyContract {
    interface Presenter {
        fun load(goods_sn: String, series_goods_sn: String, annex_id: Int, is_try: Int, study_time: Int, current_time: Int, live_id: Int)
    }

    interface View {
        fun success(data: String)
        fun error(msg: String)
        fun networkError()
    }
}
