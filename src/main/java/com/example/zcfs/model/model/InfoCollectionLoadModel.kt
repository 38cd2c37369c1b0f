/*
 * Load takes one goods_sn and hands an InformationCollectionBean to the listener; load itself
 * returns nothing.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.InformationCollectionBean
import com.example.zcfs.presenter.OnLoadListener

interface InfoCollectionLoadModel {
    fun load(onLoadListener: OnLoadListener<InformationCollectionBean>,goods_sn:String)
}
