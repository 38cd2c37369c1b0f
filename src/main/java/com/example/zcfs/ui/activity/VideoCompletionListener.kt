/*
 * Runs when playback finishes. It records study progress, then either shows a buy prompt for trial
 * content or moves on according to playMode. Every value it reads or changes lives on the
 * VideoCourseActivity passed in.
 */
package com.example.zcfs.ui.activity

import com.example.zcfs.ui.fragment.MyDialogFragment
import com.example.zcfs.util.Constants
import com.pili.pldroid.player.PLOnCompletionListener

/**
 * 设置当前完成监听
 */
class VideoCompletionListener(private val courseActivity:VideoCourseActivity) : PLOnCompletionListener  {
    override fun onCompletion() {
        courseActivity.addStudyRecord(1)
        if(courseActivity.detailBean!!.is_try == 1){
            courseActivity.initVideo()
            // openType 1 picks one buy prompt; any other value picks the directory variant.
            val dialog = when(courseActivity.openType){
                1 -> {
                    MyDialogFragment().instance(Constants.VIDEO_COMPLETE_BUY)
                }
                else -> {
                    MyDialogFragment().instance(Constants.VIDEO_COMPLETE_BUY_DIRCTORY)
                }
            }
            dialog.show(courseActivity.supportFragmentManager,"立即购买")
            dialog.setClickListener(object : MyDialogFragment.OnClickListener{
                override fun click() {
                    // Only openType 2 marks the trial as finished before buying.
                    if(courseActivity.openType == 2){
                        courseActivity.isTryFinish = 1
                    }
                    courseActivity.buyNow()
                }
            })
        }else{
            // playMode 1 calls getCourseJumpPosition(1); any other mode reinitialises the video.
            if (courseActivity.playMode == 1) {
                courseActivity.getCourseJumpPosition(1)
            } else {
                courseActivity.initVideo()
            }
        }
    }
}
