/*
 * Contract for loading a page of ClassDetailBean lists for one id through an OnMultiLoadListener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.presenter.OnMultiLoadListener

interface TeacherClassLoadModel {
    fun load(listener: OnMultiLoadListener<List<ClassDetailBean>>,id:Int,page:Int,limit:Int)
}
