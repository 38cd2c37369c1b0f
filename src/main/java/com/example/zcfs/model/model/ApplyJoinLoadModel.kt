/*
 * Argument-free load whose only output is a String passed to the listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.presenter.OnLoadListener

interface ApplyJoinLoadModel {
    fun load(onLoadListener: OnLoadListener<String>)
}
