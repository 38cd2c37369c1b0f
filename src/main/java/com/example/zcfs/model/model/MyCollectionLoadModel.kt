/*
 * Load takes an Int type and hands a ClassDetailBean list to the listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.presenter.OnLoadListener

interface MyCollectionLoadModel {
    fun load(onLoadListener: OnLoadListener<List<ClassDetailBean>>,type:Int)
}
