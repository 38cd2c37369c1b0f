/*
 * Contract taking collection_id, goods_sn and content, and reporting a String result.
 */
package com.example.zcfs.model.model

import com.example.zcfs.presenter.OnLoadListener

interface SubmitFormLoadModel {
    fun load(listener: OnLoadListener<String>,collection_id:Int,goods_sn:String,content:String)
}
