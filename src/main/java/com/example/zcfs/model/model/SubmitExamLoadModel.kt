/*
 * Contract taking id, exam_id and use_time and reporting an ExamResultBean to an OnLoadListener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.ExamResultBean
import com.example.zcfs.presenter.OnLoadListener

interface SubmitExamLoadModel{
    fun load(listener: OnLoadListener<ExamResultBean>, id: Int, exam_id: Int,use_time:Int)
}
