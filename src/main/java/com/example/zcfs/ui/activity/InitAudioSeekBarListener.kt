/*
 * Handles the audio seek bar. Touching it pauses audio that is playing. Dragging maps progress to
 * a position and updates the time label, while the actual seek is debounced through seekHandler
 * with a SeekToRunnable.
 */
package com.example.zcfs.ui.activity

import android.widget.SeekBar
import android.widget.TextView
import com.example.zcfs.R
import com.pili.pldroid.player.widget.PLVideoTextureView

class InitAudioSeekBarListener(val activity: AudioCourseActivity) : SeekBar.OnSeekBarChangeListener {

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        val audioPlayer = activity.findViewById<PLVideoTextureView>(R.id.audio_player)
        if (audioPlayer.isPlaying) {
            activity.audioPause()
        }
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            // Progress is read as a fraction of 1000. For example, mDuration 240000 with progress
            // 500 gives position 120000.
            val newPosition = (activity.mDuration * progress / 1000).toLong()
            val time = activity.generateTime(newPosition)
            // Debounce seeking while the user drags the bar
            activity.seekHandler.removeCallbacks(activity.mLastSeekBarRunnable)
            activity.mLastSeekBarRunnable = SeekToRunnable(this, newPosition)
            activity.seekHandler.postDelayed(activity.mLastSeekBarRunnable, 200L)
            // The label is updated only when tv_time exists in the current layout.
            if (activity.findViewById<TextView>(R.id.tv_time) != null) {
                activity.findViewById<TextView>(R.id.tv_time).text = time
            }
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }

}
