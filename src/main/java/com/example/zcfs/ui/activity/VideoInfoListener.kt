/*
 * Receives player info events and ignores them, because onInfo is empty.
 */
package com.example.zcfs.ui.activity

import com.pili.pldroid.player.PLOnInfoListener

/**
 * 设置 OnInfoListener 监听
 */
object VideoInfoListener : PLOnInfoListener {
    override fun onInfo(what: Int, extra: Int) {
    }
}
