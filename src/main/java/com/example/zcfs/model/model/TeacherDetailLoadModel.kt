/*
 * Contract for loading one TeacherBean by id, reported to an OnLoadListener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.TeacherBean
import com.example.zcfs.presenter.OnLoadListener

interface TeacherDetailLoadModel {
    fun load(listener: OnLoadListener<TeacherBean>,id:Int)
}
