/*
 * Logs every player error code under player_tag and returns true for all codes.
 */
package com.example.zcfs.ui.activity

import android.util.Log

import com.pili.pldroid.player.PLOnErrorListener

/**
 * 设置错误的监听器
 */
object VideoErrorListener : PLOnErrorListener {
    // errorCode 播放出错时的错误码
    override fun onError(errorCode: Int): Boolean {
        Log.d("player_tag", "当前setOnErrorListener的code为$errorCode")
        return true
    }
}
