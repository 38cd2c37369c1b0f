/*
 * Contract for a parameterless load that reports a VipDataBean.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.VipDataBean
import com.example.zcfs.presenter.OnLoadListener

interface VipDataLoadModel {
    fun load(listener: OnLoadListener<VipDataBean>)
}
