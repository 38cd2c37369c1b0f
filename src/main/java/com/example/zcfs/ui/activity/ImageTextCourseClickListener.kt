/*
 * Handles clicks on ImageTextCourseActivity's comment control. A user who is not logged in is sent
 * to login. A trial of a course that is not sold alone gets a dialog whose confirm goes through
 * ImageTextCourseDialogClickListener. Anyone else gets the comment-writing fragment.
 */
package com.example.zcfs.ui.activity

import android.view.View

import com.example.zcfs.ui.fragment.MyDialogFragment
import com.example.zcfs.ui.fragment.PublishCommentFragment
import com.example.zcfs.util.Constants
import com.example.zcfs.util.PrefUtil
import com.example.zcfs.util.Utils

class ImageTextCourseClickListener(val activity: ImageTextCourseActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val token = PrefUtil.getToken(activity.context)
        // An empty stored token means the user is not logged in, so the login screen opens and no
        // dialog is shown.
        if (token.isEmpty()) {
            Utils.goLoginActivity(activity)
            return
        }

        // detailBean must already be loaded, because the !! throws if it is still null.
        if (activity.detailBean!!.is_alone == 0 && activity.detailBean!!.is_try == 1) {
            val dialog = MyDialogFragment().instance(Constants.NOT_SALE_FREE_FINISH)
            dialog.show(activity.supportFragmentManager, "购买系列课")
            dialog.setClickListener(ImageTextCourseDialogClickListener(this))
            return
        }

        // The fragment is kept on the activity, with the activity as its dismiss listener; -1 is
        // passed as the second argument.
        activity.dialogFragment = PublishCommentFragment().instance(activity.courseId, -1)
        activity.dialogFragment!!.setDismissListener(activity)
        activity.dialogFragment!!.show(activity.supportFragmentManager, "写评论")
    }
}
