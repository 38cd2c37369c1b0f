/*
 * Contract for loading a page of TeacherBean lists, reported through an OnMultiLoadListener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.TeacherBean
import com.example.zcfs.presenter.OnMultiLoadListener

interface TeacherListLoadModel {
    fun load(listener: OnMultiLoadListener<List<TeacherBean>>,page:Int,limit:Int)
}
