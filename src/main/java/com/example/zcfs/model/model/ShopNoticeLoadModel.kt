/*
 * Contract for loading a page of ShopNoticeDataBean, reported to an OnLoadListener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.ShopNoticeDataBean
import com.example.zcfs.presenter.OnLoadListener

interface ShopNoticeLoadModel {
    fun load(listener: OnLoadListener<ShopNoticeDataBean>,page:Int,limit:Int)
}
