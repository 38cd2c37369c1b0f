/*
 * Load takes its id as a String, unlike the Int ids elsewhere, and yields an
 * InformationDetailBean.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.InformationDetailBean
import com.example.zcfs.presenter.OnLoadListener

interface InformationDetailLoadModel {
    fun load(onLoadListener: OnLoadListener<InformationDetailBean>,id:String)
}
