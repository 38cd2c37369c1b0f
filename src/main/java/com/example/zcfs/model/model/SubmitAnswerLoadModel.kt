/*
 * Contract taking an answer string plus exam_id, id, chapter_id and type_id, and reporting a
 * String result.
 */
package com.example.zcfs.model.model

import com.example.zcfs.presenter.OnLoadListener

interface SubmitAnswerLoadModel {
    fun load(
        listener: OnLoadListener<String>,
        exam_id: Int,
        id: Int,
        chapter_id: Int,
        answer: String,
        type_id: Int
    )
}
