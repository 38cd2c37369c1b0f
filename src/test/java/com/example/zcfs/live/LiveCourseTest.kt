package com.example.zcfs.live

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.baijiayun.liveuibase.RoomActivity
import com.example.zcfs.AppTest
import com.example.zcfs.R
import com.example.zcfs.live.rtc.LiveOneToMultiNativeActivity
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.ui.activity.LiveActivity
import com.example.zcfs.ui.activity.LiveCourseActivity
import com.example.zcfs.ui.activity.LivePlayBackActivity
import com.example.zcfs.ui.fragment.CourseListScheduleFragment
import com.example.zcfs.util.Utils
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Live courses (J19, J20), from the course page the course routing opens for goods_type 3, against
 * the live courses of the stand-in server's seed (user 13800138000).
 */
class LiveCourseTest : AppTest() {

    /** The page of the live course sn, loaded; camera and microphone already granted. */
    private fun coursePage(sn: String, name: String): LiveCourseActivity {
        shadowOf(app as Application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        Utils.goCourseDetailActivity(host, ClassDetailBean().apply { goods_type = 3; goods_sn = sn })
        return (next(host) as LiveCourseActivity).also { page -> waitUntil { name in texts(page) } }
    }

    /** The screen the given one started, once it has started one. */
    private fun started(from: Activity): Activity {
        waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        return next(from)
    }

    private fun enterRoom(page: Activity) = page.findViewById<View>(R.id.rl_live_button).performClick()

    @Test fun j19_enterOpensTheRoomOfTheCoursesCloudModeAndStatus() {
        login()
        // live_cloud 0, a class on now: the live SDK's room.
        var page = coursePage("L3001", "初级会计直播串讲")
        enterRoom(page)
        var room = started(page)
        assertTrue(room is RoomActivity)
        assertTrue("考前串讲（上）" in texts(room))

        // live_cloud 1, big class on now: the app's LiveActivity hands the code to the live SDK.
        page = coursePage("L3008", "公开课直播：财报速读")
        enterRoom(page)
        val live = started(page)
        assertTrue(live is LiveActivity)
        room = started(live)
        assertTrue(room is RoomActivity && "财报速读" in texts(room))

        // Bought, but the next class only starts in two days: nothing is asked for.
        page = coursePage("L3002", "中级会计直播冲刺班")
        enterRoom(page)
        settle()
        assertEquals("直播还未开始，请耐心等待！", ShadowToast.getTextOfLatestToast())
        assertTrue(shadowOf(page).peekNextStartedActivity() == null)

        // live_cloud 1, small class (registered, form filled in): the one-to-many RTC room joins the
        // class on now, shows the user's picture, and leaves the room when closed.
        synchronized(server.store) {
            server.store.t("enrolments").add(JsonParser.parseString("""{"user_id":1,"goods_sn":"L3005"}""").asJsonObject)
            server.store.t("form_answers").add(JsonParser.parseString(
                """{"user_id":1,"collection_id":2,"goods_sn":"L3005","content":[{"key":"name","value":"张三"}]}""").asJsonObject)
        }
        page = coursePage("L3005", "小班直播：一对多辅导")
        enterRoom(page)
        waitUntil { shadowOf(page).peekNextStartedActivity() != null }
        val rtc = Robolectric.buildActivity(LiveOneToMultiNativeActivity::class.java, shadowOf(page).nextStartedActivity).setup()
        val members = server.store.t("room_members")
        waitUntil { rtc.get().findViewById<RecyclerView>(R.id.rv_video).adapter!!.itemCount == 1 }
        assertEquals(View.GONE, rtc.get().findViewById<View>(R.id.fl_switch_mode).visibility)
        assertEquals("100007", members.single()["room_id"].asString)
        rtc.pause().stop().destroy()
        waitUntil { synchronized(server.store) { members.isEmpty() } }

        // Its schedule tab, scrolled up to the first class (status 4): that opens its replay.
        val schedule = page.supportFragmentManager.fragments.filterIsInstance<CourseListScheduleFragment>().single()
        val rows = schedule.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { rows.adapter!!.itemCount == 3 }
        page.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        rows.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val replay = started(page)
        assertTrue(replay is LivePlayBackActivity)
        room = started(replay)
        assertTrue(room is RoomActivity && "第1课 开班导学" in texts(room) && "回放" in texts(room))
    }

    @Test fun j20_freeSmallClassRegistrationAndStartReminder() {
        login()
        val page = coursePage("L3005", "小班直播：一对多辅导")
        assertTrue("立即报名" in texts(page) && "3剩余名额" in texts(page))
        page.findViewById<View>(R.id.ll_buy).performClick()
        // Registered, the page opens afresh: places taken instead of the button, and the reminder.
        val again = started(page)
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast())
        assertTrue(server.store.t("enrolments").any { it["user_id"].asInt == 1 && it["goods_sn"].asString == "L3005" })
        waitUntil { "3人报名" in texts(again) }
        val remind = again.findViewById<TextView>(R.id.bt_live_start)
        assertEquals(View.GONE, again.findViewById<View>(R.id.ll_buy).visibility)
        remind.performClick()
        waitUntil { remind.text == again.getString(R.string.live_remind_done) }
        assertFalse(remind.isEnabled)
        assertTrue(server.store.t("reminders").any { it["user_id"].asInt == 1 && it["goods_sn"].asString == "L3005" })
    }
}
