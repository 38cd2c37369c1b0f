/*
 * Load takes an id and an exam_id and yields a QuestionListBean, like ExamDetailLoadModel.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.QuestionListBean
import com.example.zcfs.presenter.OnLoadListener

interface LookParseLoadModel {
    fun load(onLoadListener: OnLoadListener<QuestionListBean>,id:Int,exam_id:Int)
}
