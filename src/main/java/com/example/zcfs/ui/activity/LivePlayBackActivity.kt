package com.example.zcfs.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.baijiayun.videoplayer.ui.playback.PBRoomUI
import com.example.zcfs.util.ToastUtil

/**
 * The replay of a self-hosted live room, for the "id" (room id) and "token" (access token) extras.
 * The playback SDK's player takes over the screen once the room is accepted, so this screen only
 * hands them on and closes; a refused room is toasted.
 */
class LivePlayBackActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = applicationContext
        PBRoomUI.enterPBRoom(this, intent.getStringExtra("id"), intent.getStringExtra("token"), "-1", null,
            object : PBRoomUI.OnEnterPBRoomFailedListener {
                override fun onEnterPBRoomFailed(msg: String) {
                    ToastUtil.showShortToast(context, msg)
                }
            })
        finish()
    }
}
