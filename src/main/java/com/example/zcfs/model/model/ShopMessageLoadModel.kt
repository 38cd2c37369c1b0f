/*
 * Contract for loading a page of ShopMessageDataBean, reported to an OnLoadListener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.ShopMessageDataBean
import com.example.zcfs.presenter.OnLoadListener

interface ShopMessageLoadModel {
    fun load(listener: OnLoadListener<ShopMessageDataBean>,page:Int,limit:Int)
}
