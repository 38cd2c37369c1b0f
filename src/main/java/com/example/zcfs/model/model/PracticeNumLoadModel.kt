/*
 * Load takes id, subject_id, mode and cate Ints and hands back one PracticeNumBean via the
 * listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.PracticeNumBean
import com.example.zcfs.presenter.OnLoadListener

interface PracticeNumLoadModel {
    fun load(onLoadListener: OnLoadListener<PracticeNumBean>,id:Int,subject_id:Int,mode:Int,cate:Int)
}
