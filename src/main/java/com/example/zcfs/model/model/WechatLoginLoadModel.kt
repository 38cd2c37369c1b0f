/*
 * Contract taking a code string and reporting a WechatLoginBean via an OnLoadListener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.WechatLoginBean
import com.example.zcfs.presenter.OnLoadListener

interface WechatLoginLoadModel {
    fun load(listener: OnLoadListener<WechatLoginBean>, code: String)
}
