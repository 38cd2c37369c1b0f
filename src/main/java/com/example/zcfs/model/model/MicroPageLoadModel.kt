/*
 * Load takes a link String and yields a HomeBean, the type HomeLoadModel also delivers.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.HomeBean
import com.example.zcfs.presenter.OnLoadListener

interface MicroPageLoadModel {
    fun load(onLoadListener: OnLoadListener<HomeBean>,link:String)
}
