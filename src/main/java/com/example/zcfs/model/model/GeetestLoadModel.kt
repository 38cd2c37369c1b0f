/*
 * Takes no arguments; the String it produces reaches callers only via the listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.presenter.OnLoadListener

interface GeetestLoadModel {
    fun load(onLoadListener:OnLoadListener<String>)
}
