/*
 * Load sends mobile, area_code, code and an Int type, reporting a String.
 */
package com.example.zcfs.model.model

import com.example.zcfs.presenter.OnLoadListener

interface PhoneLoginLoadModel {
    fun load(onLoadListener: OnLoadListener<String>,mobile:String,area_code:String,code:String,type:Int)
}
