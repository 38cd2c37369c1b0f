/*
 * Argument-free load that hands a MyEarnBean to the listener, the same shape as MyEarnLoadModel.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.MyEarnBean
import com.example.zcfs.presenter.OnLoadListener

interface EarnTopLoadModel {
    fun load(onLoadListener: OnLoadListener<MyEarnBean>)
}
