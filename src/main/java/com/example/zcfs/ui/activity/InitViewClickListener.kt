/*
 * Handles the comment action on the audio course page. Without a saved token it opens login. A
 * standalone, non-trial course opens PublishCommentFragment, and any other course gets a dialog
 * offering to buy the series.
 */
package com.example.zcfs.ui.activity

import android.view.View
import com.example.zcfs.ui.fragment.MyDialogFragment
import com.example.zcfs.ui.fragment.PublishCommentFragment
import com.example.zcfs.util.Constants
import com.example.zcfs.util.PrefUtil
import com.example.zcfs.util.Utils

class InitViewClickListener(val activity: AudioCourseActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        if (PrefUtil.getToken(activity.context).isNotEmpty()) {
            // A nonzero is_alone with is_try other than 1 allows commenting. Either is_alone 0 or
            // is_try 1 leads to the buy dialog.
            if (activity.detailBean!!.is_alone != 0 && activity.detailBean!!.is_try != 1) {
                //独立课程
                activity.dialogFragment = if (activity.isResources == 1) {
                    PublishCommentFragment().instance(activity.parentId!!, activity.directoryId!!)
                } else {
                    PublishCommentFragment().instance(activity.id, -1)
                }
                // The fragment is kept on the activity, and the activity receives its dismissal.
                activity.dialogFragment!!.setDismissListener(activity)
                activity.dialogFragment!!.show(activity.supportFragmentManager, "写评论")
            } else {
                //加入系列课
                val dialogFragment = MyDialogFragment().instance(Constants.NOT_SALE_FREE_FINISH)
                dialogFragment.show(activity.supportFragmentManager, "购买系列课")
                dialogFragment.setClickListener(InitViewBuyClickListener(this))
            }
        } else {
            Utils.goLoginActivity(activity)
        }
    }

}
