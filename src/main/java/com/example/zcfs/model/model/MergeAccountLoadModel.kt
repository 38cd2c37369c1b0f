/*
 * Load sends mobile, area_code and an opt String, reporting a String result.
 */
package com.example.zcfs.model.model

import com.example.zcfs.presenter.OnLoadListener

interface MergeAccountLoadModel {
    fun load(onLoadListener: OnLoadListener<String>,mobile:String,area_code:String,opt:String)
}
