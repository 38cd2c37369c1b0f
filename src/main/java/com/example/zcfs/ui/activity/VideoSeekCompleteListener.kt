/*
 * Writes a debug line under player_tag each time the player reports a completed seek.
 */
package com.example.zcfs.ui.activity

import android.util.Log

import com.pili.pldroid.player.PLOnSeekCompleteListener

/**
 * 设置视频 seek 完成的监听
 */
object VideoSeekCompleteListener : PLOnSeekCompleteListener {
    override fun onSeekComplete() {
        Log.d("player_tag", "当前OnSeekCompleteListener")
    }

}
