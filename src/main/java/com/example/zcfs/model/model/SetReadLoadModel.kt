/*
 * Load takes an Int id plus a type String and reports a String.
 */
package com.example.zcfs.model.model

import com.example.zcfs.presenter.OnLoadListener

interface SetReadLoadModel {
    fun load(onLoadListener: OnLoadListener<String>,id:Int,type:String)
}
