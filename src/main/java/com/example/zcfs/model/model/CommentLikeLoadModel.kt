/*
 * Load pairs an operation_type String with a comment_id; its String result goes to the listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.presenter.OnLoadListener

interface CommentLikeLoadModel {
    fun load(onLoadListener:OnLoadListener<String>,operation_type:String,comment_id:Int)
}
