/*
 * Load takes mode, page, limit and subjectId and sends ExamListBean lists to an
 * OnMultiLoadListener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.ExamListBean
import com.example.zcfs.presenter.OnMultiLoadListener

interface ExamListLoadModel {
    fun load(onMultiLoadListener: OnMultiLoadListener<List<ExamListBean>>, mode:Int,page:Int,limit:Int,subjectId:Int)
}
