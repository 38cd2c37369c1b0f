/*
 * Contract for a parameterless load reporting a WithdrawalDetailBean to an OnLoadListener.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.WithdrawalDetailBean
import com.example.zcfs.presenter.OnLoadListener

interface WithdrawalDetailLoadModel {
    fun load(listener: OnLoadListener<WithdrawalDetailBean>)
}
