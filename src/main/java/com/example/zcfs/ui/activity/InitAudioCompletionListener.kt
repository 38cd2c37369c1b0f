/*
 * When playback completes, one study record is added. If the course's is_try is 1, a buy dialog is
 * also shown, with its message chosen by openType and its button wired to
 * InitAudioBuyClickListener.
 */
package com.example.zcfs.ui.activity

import com.example.zcfs.ui.fragment.MyDialogFragment
import com.example.zcfs.util.Constants
import com.pili.pldroid.player.PLOnCompletionListener

class InitAudioCompletionListener(val activity: AudioCourseActivity) : PLOnCompletionListener {

    override fun onCompletion() {
        //完成一次学习记录
        activity.addStudyRecord(1)
        // detailBean must be set before playback ends, or !! throws here.
        if (activity.detailBean!!.is_try == 1) {
            // openType 1 picks VIDEO_COMPLETE_BUY, and any other value picks the directory
            // variant.
            val dialogFragment: MyDialogFragment = if (activity.openType == 1) {
                MyDialogFragment().instance(Constants.VIDEO_COMPLETE_BUY)
            } else {
                MyDialogFragment().instance(Constants.VIDEO_COMPLETE_BUY_DIRCTORY)
            }
            dialogFragment.show(activity.supportFragmentManager, "立即购买")
            dialogFragment.setClickListener(InitAudioBuyClickListener(this))
        }
    }

}
