/*
 * Load takes id, type_id, cate, page, limit and subjectId, yet yields one QuestionListBean through
 * the plain listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.QuestionListBean
import com.example.zcfs.presenter.OnLoadListener

interface PracticeQuestionLoadModel {
    fun load(onLoadListener: OnLoadListener<QuestionListBean>,id:Int,type_id:Int,cate:Int,page:Int,limit:Int,subjectId:Int)
}
