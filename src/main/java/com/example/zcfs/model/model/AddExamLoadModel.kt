/*
 * Implementations take an id and bank_id and report a String result through the listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.presenter.OnLoadListener

/**
 * 添加考试
 */
interface AddExamLoadModel {
    fun load(onLoadListener: OnLoadListener<String>, id:Int,bank_id:Int)
}
