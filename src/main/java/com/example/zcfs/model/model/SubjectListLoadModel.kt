/*
 * Contract for loading a SubjectListBean for one bank_id through an OnLoadListener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.SubjectListBean
import com.example.zcfs.presenter.OnLoadListener

interface SubjectListLoadModel {
    fun load(listener: OnLoadListener<SubjectListBean>, bank_id: Int)
}
