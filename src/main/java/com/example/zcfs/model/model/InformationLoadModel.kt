/*
 * Argument-free load whose result is an InformationKindBean list for the listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.InformationKindBean
import com.example.zcfs.presenter.OnLoadListener

interface InformationLoadModel {
    fun load(onLoadListener: OnLoadListener<List<InformationKindBean>>)
}
