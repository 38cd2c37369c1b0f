/*
 * Confirm handler for the purchase dialog: it marks the trial finished, then starts buying.
 */
package com.example.zcfs.ui.activity

import com.example.zcfs.ui.fragment.MyDialogFragment

class ImageTextCourseDialogClickListener(private val listener: ImageTextCourseClickListener) : MyDialogFragment.OnClickListener {
    override fun click() {
        // Set before buyNow is called on the same activity.
        listener.activity.isTryFinish = 1

        listener.activity.buyNow()
    }
}
