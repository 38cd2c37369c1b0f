package com.example.zcfs.ui.activity

import com.example.zcfs.R
import com.pili.pldroid.player.widget.PLVideoTextureView

class SeekToRunnable(private val listener: InitAudioSeekBarListener, private val newPosition: Long) : Runnable {

    /**
     * Runs on seekHandler after the debounce delay and looks up the player at that moment.
     */
    override fun run() {
        listener.activity.findViewById<PLVideoTextureView>(R.id.audio_player).seekTo(newPosition)
    }

}
