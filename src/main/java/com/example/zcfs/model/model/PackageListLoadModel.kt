/*
 * Load takes only page and limit and sends ClassDetailBean lists to an OnMultiLoadListener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.presenter.OnMultiLoadListener

interface PackageListLoadModel {
    fun load(onMultiLoadListener: OnMultiLoadListener<List<ClassDetailBean>>,page:Int,limit:Int)
}
