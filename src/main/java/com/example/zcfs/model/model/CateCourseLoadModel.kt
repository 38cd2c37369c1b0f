/*
 * Load takes no arguments and reports a CateCourseBean list through an OnMultiLoadListener rather
 * than an OnLoadListener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.CateCourseBean
import com.example.zcfs.presenter.OnMultiLoadListener

interface CateCourseLoadModel {
    fun load(onMultiLoadListener: OnMultiLoadListener<List<CateCourseBean>>)
}
