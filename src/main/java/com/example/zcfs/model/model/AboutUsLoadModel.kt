/*
 * One argument-free load; its String result arrives only through the listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.presenter.OnLoadListener

interface AboutUsLoadModel {
    fun load(onLoadListener: OnLoadListener<String>)
}
