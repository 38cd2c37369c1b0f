/*
 * Contract for a parameterless load reporting a list of WithdrawalTypeBean.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.WithdrawalTypeBean
import com.example.zcfs.presenter.OnLoadListener

interface WithdrawalTypeLoadModel {
    fun load(listener: OnLoadListener<List<WithdrawalTypeBean>>)
}
