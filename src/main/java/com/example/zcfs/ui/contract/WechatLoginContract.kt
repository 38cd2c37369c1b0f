/*
 * Pairs a View whose loginSuccess gets a WechatLoginBean with a Presenter whose load takes a code
 * String.
 */
package com.example.zcfs.ui.contract

import com.example.zcfs.model.entity.WechatLoginBean

interface WechatLoginContract {
    interface View { fun loginSuccess(data :WechatLoginBean); fun loginError(msg: String); fun networkError() }
    interface Presenter { fun load(code:String) }
}
