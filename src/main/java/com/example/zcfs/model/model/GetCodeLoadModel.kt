/*
 * Load sends mobile, area_code and an Int type, reporting a String back.
 */
package com.example.zcfs.model.model

import com.example.zcfs.presenter.OnLoadListener

interface GetCodeLoadModel {
    fun load(onLoadListener: OnLoadListener<String>,mobile:String,area_code:String,type:Int)
}
