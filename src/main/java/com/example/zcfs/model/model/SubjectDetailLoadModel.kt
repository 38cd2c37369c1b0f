/*
 * Contract for loading a SubjectDetailBean for one subject_id, reported to an OnLoadListener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.SubjectDetailBean
import com.example.zcfs.presenter.OnLoadListener

interface SubjectDetailLoadModel {
    fun load(listener: OnLoadListener<SubjectDetailBean>, subject_id: Int)
}
