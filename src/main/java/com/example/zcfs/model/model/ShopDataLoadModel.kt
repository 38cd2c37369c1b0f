/*
 * Argument-free load handing one ShopDataBean to the listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.ShopDataBean
import com.example.zcfs.presenter.OnLoadListener

interface ShopDataLoadModel {
    fun load(onLoadListener: OnLoadListener<ShopDataBean>)
}
