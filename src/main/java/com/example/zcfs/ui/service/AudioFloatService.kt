/*
 * Plays the audio described by Constants.AUDIO_BEAN in a loop from a service and posts study
 * progress when told to close. onCreate registers with EventBus, prepares a MediaPlayer
 * synchronously and starts it 500 ms later from the saved playSecond. onMessageEvent then resumes,
 * pauses or closes playback from AudioPlayType events on the main thread. Closing sends a study
 * record through OkHttp, and either callback stops the service, after which onDestroy unregisters,
 * drops pending handler tasks and releases the player.
 */
package com.example.zcfs.ui.service

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.Handler
import android.os.IBinder
import android.util.Log

import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.AudioPlayType
import com.example.zcfs.okhttp.OkCallback
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.util.Constants

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AudioFloatService : Service() {

    /**
     * Created while the service object is built on the main thread, so it posts to the main
     * looper.
     */
    private val handler = Handler()
    private var audioPlay: MediaPlayer? = null;

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d("AudioFloatService", "onStartCommand进来了")
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this);
        Log.d("AudioFloatService", "onCreate进来了")

        audioPlay = MediaPlayer()
        // With no bean the player is created but never given a source.
        if (Constants.AUDIO_BEAN == null) return
        audioPlay!!.setDataSource(Constants.AUDIO_BEAN!!.annex_path)
        // prepare() is synchronous, so the player is ready before the delayed start runs.
        audioPlay!!.prepare()
        handler.postDelayed(object : Runnable {
            override fun run() {
                audioPlay!!.start()
                // seekTo takes milliseconds, matching addRecord's division of playSecond by 1000;
                // e.g. a playSecond of 30000 resumes at 30.001 s.
                audioPlay!!.seekTo(Constants.AUDIO_BEAN!!.playSecond!!.toInt() + 1)
            }
        }, 500L)

        // Rewinds and restarts on completion, so playback loops until stopped.
        audioPlay!!.setOnCompletionListener {
            audioPlay!!.seekTo(0)
            audioPlay!!.start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);
        // Removes the pending delayed start so that it cannot run after the player is released.
        handler.removeCallbacksAndMessages(null)
        audioPlay?.release()
        audioPlay = null
        Log.d("AudioFloatService", "onDestroy进来了")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: AudioPlayType) {
        Log.d("AudioFloatService", "onMessageEvent进来了")
        // isClose == 1 records progress and stops playback; otherwise a status of 1 resumes and
        // any other status pauses.
        if (messageEvent.isClose == 1) {
            audioPlay?.let {
                addRecord(it, 0)
                it.stop()
            }
        } else {
            if (messageEvent.status == 1) {
                audioPlay!!.start()
            } else {
                audioPlay!!.pause()
            }
        }
    }

    /**
     * type 1 counts from playSecond to the full duration; any other type counts up to the current
     * position. E.g. position 90000 ms with playSecond 30000 gives study_time 60 and current_time
     * 90.
     */
    private fun addRecord(audioPlay: MediaPlayer, type: Int) {
        val videoBean = Constants.AUDIO_BEAN!!
        // 当前学习秒数=(总共秒数 - 开始秒数) 、(暂停时视频播放的秒数 - 开始秒数)
        var studyTime: Long = 0
        var currentTime: Long = 0
        if (type == 1) {
            // duration is used as seconds here, while playSecond is converted from milliseconds.
            studyTime = (videoBean.duration!! - (videoBean.playSecond!! / 1000).toInt()).toLong()
            currentTime = videoBean.duration!!.toLong()
        } else {
            studyTime =
                ((audioPlay.currentPosition.toLong() - videoBean.playSecond!!) / 1000).toInt()
                    .toLong()
            currentTime = (audioPlay.currentPosition / 1000).toLong()
        }
        // The value is made absolute because a position before playSecond, for example after
        // seeking back, gives a negative difference.
        Log.d("studyTime", Math.abs(studyTime).toString())

        val hashMap = HashMap<String, String>()
        //判断类型
        if (videoBean.openType == 1) {
            hashMap.put("goods_sn", videoBean.goods_sn!!)
        } else if (videoBean.openType == 2) {
            if (videoBean.isResource == 0) {
                hashMap.put("goods_sn", videoBean.goods_sn!!)
            }
            hashMap.put("series_goods_sn", videoBean.parentId!!)
        }

        hashMap.put("annex_id", videoBean.annex_id!!.toString())
        hashMap.put("is_try", videoBean.is_try!!.toString())
        hashMap.put("study_time", Math.abs(studyTime).toString())
        hashMap.put("current_time", currentTime.toString())

        // Both outcomes call stopSelf, so a close event ends the service whether or not the record
        // was saved.
        OkHttp.post(
            MyApplication.getContext(),
            "https://www.api.example/appApi/v1/studyAdd",
            hashMap,
            object : OkCallback() {
                override fun onFailure(msg: String) {
                    stopSelf()
                }

                override fun onResponse(response: String) {
                    stopSelf()
                }
            })
    }
}
