/*
 * Load takes a limit and subject_id, without a page, and delivers one QuestionListBean to the
 * listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.QuestionListBean
import com.example.zcfs.presenter.OnLoadListener

interface ErrorListLoadModel {
    fun load(onLoadListener: OnLoadListener<QuestionListBean>,limit:Int,subject_id:Int)
}
