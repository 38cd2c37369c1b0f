/*
 * Load resolves an Int id into one NoticeBean passed to the listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.NoticeBean
import com.example.zcfs.presenter.OnLoadListener

interface MessageDetailLoadModel {
    fun load(onLoadListener: OnLoadListener<NoticeBean>,id:Int)
}
