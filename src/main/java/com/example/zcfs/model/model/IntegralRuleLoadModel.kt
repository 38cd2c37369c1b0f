/*
 * Argument-free load handing one IntegralRuleBean to the listener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.IntegralRuleBean
import com.example.zcfs.presenter.OnLoadListener

interface IntegralRuleLoadModel {
    fun load(onLoadListener: OnLoadListener<IntegralRuleBean>)
}
