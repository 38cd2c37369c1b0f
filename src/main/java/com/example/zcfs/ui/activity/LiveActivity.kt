package com.example.zcfs.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.baijiayun.live.ui.LiveSDKWithUI
import com.example.zcfs.util.PrefUtil
import com.example.zcfs.util.ToastUtil

/**
 * The self-hosted big-class live room, for the "token" extra (the student code). The live SDK's room
 * UI takes over the screen once the code is accepted, so this screen only hands the code on and
 * closes; a refused code is toasted.
 */
class LiveActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = applicationContext
        LiveSDKWithUI.enterRoom(this, intent.getStringExtra("token"), PrefUtil.getUserName(this),
            object : LiveSDKWithUI.LiveSDKEnterRoomListener {
                override fun onError(msg: String) {
                    ToastUtil.showShortToast(context, msg)
                }
            })
        finish()
    }
}
