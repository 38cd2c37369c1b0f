/*
 * Load sends id, exam_id and use_time Ints and reports a String back.
 */
package com.example.zcfs.model.model

import com.example.zcfs.presenter.OnLoadListener

interface NextContinueLoadModel {
    fun load(onLoadListener: OnLoadListener<String>,id:Int,exam_id:Int,use_time:Int)
}
