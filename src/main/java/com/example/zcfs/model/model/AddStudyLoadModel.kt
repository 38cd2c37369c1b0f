/*
 * Load takes goods_sn, series_goods_sn, annex_id, is_try, study_time, current_time and live_id,
 * and answers with a String via the listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.presenter.OnLoadListener

interface AddStudyLoadModel {
    fun load(onLoadListener: OnLoadListener<String>,goods_sn:String,series_goods_sn:String,annex_id:Int,is_try:Int,study_time:Int,current_time:Int,live_id:Int)
}
