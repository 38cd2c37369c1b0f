/*
 * Load sends goods_sn, content text and lib_details_id, receiving a String via the listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.presenter.OnLoadListener

interface CommentAddLoadModel {
    fun load(onLoadListener: OnLoadListener<String>,goods_sn:String,content:String,lib_details_id:Int)
}
