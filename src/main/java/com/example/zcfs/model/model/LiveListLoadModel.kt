/*
 * Load takes live_status with page and limit and sends ClassDetailBean lists to an
 * OnMultiLoadListener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.presenter.OnMultiLoadListener

interface LiveListLoadModel {
    fun load(onMultiLoadListener: OnMultiLoadListener<List<ClassDetailBean>>,live_status:Int,page:Int,limit:Int)
}
