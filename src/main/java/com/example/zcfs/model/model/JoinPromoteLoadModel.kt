/*
 * Argument-free load that passes one JoinPromoteBean to the listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.JoinPromoteBean
import com.example.zcfs.presenter.OnLoadListener

interface JoinPromoteLoadModel {
    fun load(onLoadListener: OnLoadListener<JoinPromoteBean>)
}
