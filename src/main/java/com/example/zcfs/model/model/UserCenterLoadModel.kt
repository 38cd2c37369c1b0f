/*
 * Contract for a parameterless load that reports a UserDataBean.
 */
package com.example.zcfs.model.model

import com.example.zcfs.model.entity.UserDataBean
import com.example.zcfs.presenter.OnLoadListener

interface UserCenterLoadModel {
    fun load(listener: OnLoadListener<UserDataBean>)
}
