/*
 * Load resolves one Int id into a QuestionListBean passed to the listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.QuestionListBean
import com.example.zcfs.presenter.OnLoadListener

interface ExamDetailLoadModel {
    fun load(onLoadListener: OnLoadListener<QuestionListBean>,id:Int)
}
