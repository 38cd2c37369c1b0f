/*
 * Argument-free load delivering a list of CerListBean to the listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.CerListBean
import com.example.zcfs.presenter.OnLoadListener

interface QuestionCategoryLoadModel {
    fun load(onLoadListener: OnLoadListener<List<CerListBean>>)
}
