/*
 * Load resolves one goods_sn into a ClassDetailBean delivered through the listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.presenter.OnLoadListener

interface BookDetailLoadModel {
    fun load(onLoadListener: OnLoadListener<ClassDetailBean>,goods_sn:String)
}
