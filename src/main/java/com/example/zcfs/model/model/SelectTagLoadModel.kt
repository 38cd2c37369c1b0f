/*
 * Argument-free load delivering a list of InformationListBean to the listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.InformationListBean
import com.example.zcfs.presenter.OnLoadListener

interface SelectTagLoadModel {
    fun load(onLoadListener: OnLoadListener<List<InformationListBean>>)
}
