/*
 * Argument-free load that passes one MyQuestionBankBean to the listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.MyQuestionBankBean
import com.example.zcfs.presenter.OnLoadListener

interface MyQuestionLoadModel {
    fun load(onLoadListener: OnLoadListener<MyQuestionBankBean>)
}
