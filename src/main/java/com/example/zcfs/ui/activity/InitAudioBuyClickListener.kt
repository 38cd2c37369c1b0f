/*
 * Buy click from the playback-complete dialog: it sets isTryFinish to 1 only when openType is 2,
 * then calls buyNow.
 */
package com.example.zcfs.ui.activity

import com.example.zcfs.ui.fragment.MyDialogFragment

class InitAudioBuyClickListener(private val listener: InitAudioCompletionListener) : MyDialogFragment.OnClickListener {

    override fun click() {
        if (listener.activity.openType == 2) {
            listener.activity.isTryFinish = 1
        }
        listener.activity.buyNow()
    }

}
