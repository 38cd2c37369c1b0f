/*
 * Argument-free load delivering a list of ClassDetailBean to the listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.presenter.OnLoadListener

interface HomeLiveLoadModel {
    fun load(onLoadListener: OnLoadListener<List<ClassDetailBean>>)
}
