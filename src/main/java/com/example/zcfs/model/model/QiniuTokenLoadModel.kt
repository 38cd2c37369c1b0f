/*
 * Argument-free load whose String result is passed to the listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.presenter.OnLoadListener

interface QiniuTokenLoadModel {
    fun load(onLoadListener: OnLoadListener<String>)
}
