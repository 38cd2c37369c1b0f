/*
 * Decides where the app starts after a two-second splash delay, and first unpacks any incoming
 * ACTION_VIEW link into a ShareOpenAppBean posted as a sticky EventBus event. onCreate closes a
 * duplicate launcher start. initView parses the link and schedules a Timer. When the Timer fires,
 * goActivity opens the guide or the main screen, and onDestroy cancels the Timer.
 */
package com.example.zcfs.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.example.zcfs.R
import com.example.zcfs.base.ImmersionBaseActivity
import com.example.zcfs.model.entity.ShareOpenAppBean
import com.example.zcfs.util.PrefUtil
import com.example.zcfs.util.StartActivityUtil
import org.greenrobot.eventbus.EventBus
import java.util.Timer
import java.util.TimerTask

class SplashActivity : ImmersionBaseActivity() {

    private var timer: Timer? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A launcher MAIN intent arriving when this is not the task root means the app's task
        // already exists, so finishing returns the user to it instead of replaying the splash.
        if (!isTaskRoot) {
            val intent = intent
            val action = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                finish()
            }
        }
    }

    override fun initView() {
        if (intent.action == Intent.ACTION_VIEW) {
            // Removing "://" is done before parsing so the resulting Uri can supply the query
            // parameters read below.
            val data: Uri? = Uri.parse(this.intent.data.toString().replace("://", ""))
            if (data != null) {
                val obj = ShareOpenAppBean()
                // A missing parameter (via !!) or a non-numeric one throws, and the empty catch
                // then drops the whole event, though uname may not yet be stored.
                try {
                    obj.open_type = Integer.parseInt(data.getQueryParameter("open_type")!!)
                    obj.goods_type = Integer.parseInt(data.getQueryParameter("goods_type")!!)
                    obj.goods_sn = data.getQueryParameter("goods_sn")!!
                    // parent_id is the only field read without !!, so it may stay null.
                    obj.parent_id = data.getQueryParameter("parent_id")
                    obj.is_resources = Integer.parseInt(data.getQueryParameter("is_resources")!!)
                    obj.directory_id = Integer.parseInt(data.getQueryParameter("directory_id")!!)
                    obj.is_alone = Integer.parseInt(data.getQueryParameter("is_alone")!!)
                    obj.lib_type = Integer.parseInt(data.getQueryParameter("lib_type")!!)
                    PrefUtil.setFatherUname(context, data.getQueryParameter("uname"))
                    // Sticky posting keeps the event available to a subscriber that registers
                    // after this activity has finished.
                    EventBus.getDefault().postSticky(obj)
                } catch (e: Exception) {
                }
            }
        }

        timer = Timer()
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                // Runs on the Timer's background thread, not the main thread.
                goActivity()
            }
        }, 2000)


    }

    /**
     * 判断是否是第一次启动app
     */
    private fun goActivity() {

        // The first-open preference chooses GuideActivity, otherwise MainActivity; finish then
        // removes the splash from the back stack.
        if (PrefUtil.getFirstOpen(context)) {
            StartActivityUtil.start(this, GuideActivity::class.java)
        } else {
            StartActivityUtil.start(this, MainActivity::class.java)
        }
        finish()

    }

    override fun onDestroy() {
        super.onDestroy()
        timer!!.cancel()
    }
}
