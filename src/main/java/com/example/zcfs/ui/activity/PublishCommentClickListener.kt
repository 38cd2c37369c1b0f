/*
 * Handles a tap on the write-comment button of a VideoCourseActivity: with no stored token it
 * sends the user to login; otherwise it reads the activity's detailBean and opens either a
 * PublishCommentFragment or a purchase prompt. The listener keeps no state of its own and reads
 * and writes fields on the activity it was given. Once a token exists, detailBean must already be
 * loaded, or the !! access throws.
 */
package com.example.zcfs.ui.activity

import android.view.View

import com.example.zcfs.ui.fragment.MyDialogFragment
import com.example.zcfs.ui.fragment.PublishCommentFragment
import com.example.zcfs.util.Constants
import com.example.zcfs.util.PrefUtil
import com.example.zcfs.util.Utils

/**
 * 写评论按钮监听器，默认需要VideoCourseActivity 对象
 */
class PublishCommentClickListener(private val courseActivity:VideoCourseActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // 判断是否有token，若没有，转到登录界面
        val token = PrefUtil.getToken(courseActivity.context)
        if (token.isEmpty()) {
            // 跳转到登录界面
            Utils.goLoginActivity(courseActivity)
            // Returning here skips every detailBean read, so a logged-out tap cannot fail on
            // course details that have not loaded yet.
            return
        } else {
            val isAlone = courseActivity.detailBean!!.is_alone
            // is_alone 不为 0 且不是试看课程时才能评论，否则弹出购买提示
            if(isAlone != 0 && courseActivity.detailBean!!.is_try != 1) {
                // When isResources is 1, the comment targets parentId and directoryId, and both
                // must be non-null. Otherwise courseId is used with -1 as the second argument.
                courseActivity.dialogFragment = if(courseActivity.isResources == 1) {
                    // 为字课时候的评论，改变参数
                    PublishCommentFragment().instance(
                        courseActivity.parentId!!,
                        courseActivity.directoryId!!
                    )
                }else {
                    PublishCommentFragment().instance(courseActivity.courseId, -1)
                }
                // The new fragment is kept on the activity and gets the activity as its dismiss
                // listener before it is shown.
                courseActivity.dialogFragment!!.setDismissListener(courseActivity)
                courseActivity.dialogFragment!!.show(
                    courseActivity.supportFragmentManager,
                    "写评论"
                )
            } else {
                // 不能评论，直接弹出对话框，提示购买
                val dialog = MyDialogFragment().instance(Constants.NOT_SALE_FREE_FINISH)
                dialog.show(courseActivity.supportFragmentManager, "购买系列课")
                // The listener is attached after show(). Choosing to buy always sets isTryFinish
                // to 1 before buyNow runs, unlike VideoCompletionListener, which sets it only when
                // openType is 2.
                dialog.setClickListener(object : MyDialogFragment.OnClickListener {
                    override fun click() {
                        courseActivity.isTryFinish = 1
                        courseActivity.buyNow()
                    }
                })
            }
        }
    }
}
