/*
 * Contract for loading a page of StudyRecordBean for one goods_type via an OnLoadListener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.StudyRecordBean
import com.example.zcfs.presenter.OnLoadListener

interface StudyRecordLoadModel {
    fun load(listener: OnLoadListener<StudyRecordBean>, page: Int, limit: Int,goods_type:Int)
}
