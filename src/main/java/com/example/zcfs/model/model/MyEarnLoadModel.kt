/*
 * Argument-free load yielding a MyEarnBean, matching EarnTopLoadModel's signature exactly.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.MyEarnBean
import com.example.zcfs.presenter.OnLoadListener

interface MyEarnLoadModel {
    fun load(onLoadListener: OnLoadListener<MyEarnBean>)
}
