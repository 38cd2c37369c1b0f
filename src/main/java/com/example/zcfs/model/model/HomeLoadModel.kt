/*
 * Argument-free load yielding one HomeBean; MicroPageLoadModel yields the same type from a link.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.HomeBean
import com.example.zcfs.presenter.OnLoadListener

interface HomeLoadModel {
    fun load(onLoadListener: OnLoadListener<HomeBean>)
}
