/*
 * Load takes an id and chapter_id and yields a single QuestionBean through the listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.QuestionBean
import com.example.zcfs.presenter.OnLoadListener

interface QuestionDetailLoadModel {
    fun load(onLoadListener: OnLoadListener<QuestionBean>,id:Int,chapter_id:Int)
}
