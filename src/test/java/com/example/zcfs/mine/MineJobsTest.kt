/*
 * Exercises the Mine tab of the main screen and the screens its rows open, checking both what is
 * shown and what the test server's store holds afterwards. mine() opens MainActivity on tab 4 and
 * waits for the profile, and row() taps one of its rows and returns the screen that was started.
 * call() posts straight to the server's appApi endpoints with the seeded user's token, creating
 * history such as study records or collected goods before a screen reads it. The h1600dp qualifier
 * makes lists tall enough for rows(), which reads only attached children, to see every row.
 */
package com.example.zcfs.mine

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zcfs.AppTest
import com.example.zcfs.R
import com.example.zcfs.ui.activity.IntegralRuleActivity
import com.example.zcfs.ui.activity.MainActivity
import com.example.zcfs.ui.activity.MyCollectionActivity
import com.example.zcfs.ui.activity.MyIntegralActivity
import com.example.zcfs.ui.activity.ShopMessageActivity
import com.example.zcfs.ui.activity.ShopMessageDetailActivity
import com.example.zcfs.ui.activity.StudyCenterActivity
import com.example.zcfs.ui.activity.StudyRecordActivity
import com.example.zcfs.ui.activity.VideoCourseActivity
import com.example.zcfs.ui.fragment.MyIntegralFragment
import com.example.zcfs.ui.fragment.ShopMessageFragment
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The personal centre (tab 4) and what it opens: sign-in, study records, timetable, messages, points, collection, e-books (on a tall screen, so every row of a list is laid out). */
@Config(qualifiers = "h1600dp")
class MineJobsTest : AppTest() {

    /** The app's main screen on the Mine tab, its profile loaded from the server. */
    private fun mine(): MainActivity {
        val main = open<MainActivity>()
        // Child 4 of the tab bar. Tests call login() first, so the tab shows the signed-in
        // profile.
        tabs(main).getChildAt(4).performClick()
        // The profile loads from the server after the tab is shown, so the name is polled for.
        waitUntil { "学员小明" in texts(main) }
        return main
    }

    /** The screen a row of the Mine tab opens. */
    private fun row(id: Int): Activity = mine().let { it.findViewById<View>(id).performClick(); next(it) }

    /**
     * The seeded user's point balance as the server stores it, read fresh on each call.
     */
    private fun point() = server.store.user("13800138000").get("point").asInt

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** What the user did before, through the server's own endpoints. */
    private fun call(name: String, vararg p: Pair<String, String>) {
        val body = FormBody.Builder().apply { p.forEach { add(it.first, it.second) } }.build()
        // A form-encoded POST with the seeded user's token. The response only has to contain
        // status 1, so a refused call fails the test right here.
        OkHttpClient().newCall(Request.Builder().url("${server.baseUrl()}/appApi/v1/$name").header("User-Token", "token-13800138000").post(body).build())
            .execute().use { assertTrue(it.body!!.string().contains("\"status\":1")) }
    }

    /**
     * Reads only attached child views; on a shorter screen, rows laid out off-screen would be
     * missing from the result.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { texts(list.getChildAt(it)) }

    private fun clickRow(list: RecyclerView, i: Int, child: Int = 0) {
        // Lets pending layout and binding finish before the holder is looked up.
        settle(100)
        val item = list.findViewHolderForAdapterPosition(i)!!.itemView
        (if (child == 0) item else item.findViewById(child)).performClick()
        settle()
    }

    @Test fun j43_signInOnceADayAddsThePoints() {
        login()
        val main = mine()
        // The seeded balance of 200 rises to 205 after signing in, both on screen and in the
        // store.
        assertEquals("200", main.text(R.id.tv_integer_count))
        main.findViewById<View>(R.id.ll_sign).performClick()
        waitUntil { main.text(R.id.tv_sign_state) == main.getString(R.string.signed) }
        assertEquals("205", main.text(R.id.tv_integer_count))
        assertEquals(205, point())
    }

    @Test fun j43_secondSignInTheSameDayShowsTheServersRefusal() {
        login()
        val main = mine()
        // Marks today as signed in directly in the store after the tab has loaded. The client
        // still offers sign-in, so the refusal must come from the server.
        server.store.user("13800138000").addProperty("last_sign", java.time.LocalDate.now().toString())
        main.findViewById<View>(R.id.ll_sign).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "今天已经签到过了，明天再来吧" }
        assertEquals(200, point())
    }

    @Test fun j44_studyRecordsByTypeAndContinueTheSeries() {
        login()
        call("studyAdd", "goods_sn" to "V1001", "study_time" to "120", "current_time" to "120")
        // A lesson studied inside the series S5002. After these two calls the list is expected to
        // show 3 rows.
        call("studyAdd", "goods_sn" to "V1005", "series_goods_sn" to "S5002", "study_time" to "60", "current_time" to "60")
        val records = row(R.id.rl_study_record) as StudyRecordActivity
        val list = records.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { list.adapter!!.itemCount == 3 }
        // All-time and today counts, then the number of study days.
        assertEquals(listOf("3", "3", "1"), listOf(records.text(R.id.tv_all_num), records.text(R.id.tv_today_num), records.text(R.id.tv_study_day)))
        assertTrue("今天" in rows(list)[0] && rows(list).any { "会计基础入门（免费）" in it })
        records.findViewById<View>(R.id.ll_screen).performClick()
        settle()
        val types = (records.supportFragmentManager.findFragmentByTag("课程分类") as DialogFragment).dialog!!.findViewById<RecyclerView>(R.id.recycler_view)
        // Row 5 of the type dialog filters the list to series courses, which leaves 2 rows.
        clickRow(types, 5)
        waitUntil { list.adapter!!.itemCount == 2 }
        assertTrue("系列课" in texts(records) && "经济法基础精讲" in rows(list)[0] && "第2讲 劳动合同" in rows(list)[0])
        // rl_go continues the series.
        clickRow(list, 0, R.id.rl_go)
        val lesson = shadowOf(records).nextStartedActivity
        assertEquals(VideoCourseActivity::class.java.name, lesson.component!!.className)
        // The started lesson carries V1005 as id and the series S5002 as parent_id, as studyAdd
        // recorded them.
        assertEquals(listOf("V1005", "S5002"), listOf(lesson.getStringExtra("id"), lesson.getStringExtra("parent_id")))
    }

    @Test fun j44_theStudyCentreFetchesTheNextPageOfRecords() {
        login()
        // Eleven records of goods types 1, 2 and 4, one more than the first page of 10 waited for
        // below.
        server.store.t("goods").filter { it["goods_type"].asInt in listOf(1, 2, 4) }.take(11)
            .forEach { call("studyAdd", "goods_sn" to it["goods_sn"].asString, "study_time" to "60", "current_time" to "60") }
        val list = open<StudyCenterActivity>().findViewById<RecyclerView>(R.id.recycler_view)
        // The adapter's own data list, which must grow in place as pages arrive for its size to be
        // polled.
        val rows = (list.adapter as BaseQuickAdapter<*, *>).data
        waitUntil { rows.size == 10 }
        // Reaching the end must make the app fetch the next page, which holds the eleventh record.
        list.scrollToPosition(10)                                    // down to the list's end
        waitUntil { rows.size == 11 }
    }

    /**
     * Native graphics, so the calendar can be drawn into a bitmap and its pixels read.
     */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun j45_timetableMarksTheDayOfALiveSessionAndListsIt() {
        login()
        // The bought live course L3002 has its first session on another day of this week (Sunday first), at 10:00.
        val today = LocalDate()
        // Joda numbers days 1 (Monday) to 7 (Sunday). On Saturday the next day would start the
        // following Sunday-first week, so Friday is used; on any other day, tomorrow.
        val day = if (today.dayOfWeek == 6) today.minusDays(1) else today.plusDays(1)
        // The session start is stored in seconds, hence millis / 1000.
        server.store.find("lives", "live_id", 3).addProperty("start", day.toDateTime(LocalTime(10, 0)).millis / 1000)
        val schedule = row(R.id.rl_class_schedule)
        val calendar = (schedule.findViewById<ViewGroup>(R.id.miui9Calendar)).getChildAt(0)
        // Today has no session, so the empty message shows before any day is tapped.
        waitUntil { "当天暂无课程" in texts(schedule) }
        // Centre of the day's column, where dayOfWeek % 7 puts Sunday (7) in column 0. For
        // Wednesday (3) on a 700 px calendar: (3 + 0.5) * 700 / 7 = 350 px.
        val x = (day.dayOfWeek % 7 + 0.5f) * calendar.width / 7
        val y = 24 * calendar.resources.displayMetrics.density
        val shot = Bitmap.createBitmap(calendar.width, calendar.height, Bitmap.Config.ARGB_8888)
        calendar.draw(Canvas(shot))
        // The pixel 11 dp below the tap point is expected to carry the marker colour drawn for a
        // day with a session.
        assertEquals(0xfff5a623.toInt(), shot.getPixel(x.toInt(), (y + 11 * calendar.resources.displayMetrics.density).toInt()))
        // A down followed by an up at the same point is delivered to the calendar as a tap on that
        // day.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        waitUntil { "冲刺第一讲" in texts(schedule) }
        // The session's line starts with its date followed by two spaces.
        assertTrue("中级会计直播冲刺班" in texts(schedule) && texts(schedule).any { it.startsWith(day.toString() + "  ") })
        // rl_today returns to today, which shows the empty message again.
        schedule.findViewById<View>(R.id.rl_today).performClick()
        waitUntil { "当天暂无课程" in texts(schedule) }
    }

    @Test fun j46_openingAMessageOrAnnouncementMarksItRead() {
        login()
        val main = mine()
        // The unread marker is visible before anything has been opened.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.tv_message_point).visibility)
        main.findViewById<View>(R.id.rl_message).performClick()
        val messages = next(main) as ShopMessageActivity
        // Tabs are found by their position argument, not by their order in the fragment manager.
        fun tab(i: Int) = messages.supportFragmentManager.fragments.filterIsInstance<ShopMessageFragment>()
            .first { it.requireArguments().getInt("position") == i }.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { rows(tab(0)).any { "直播提醒" in it } }
        val unread = rows(tab(0)).indexOfFirst { "直播提醒" in it }
        clickRow(tab(0), unread)
        // Opening the reminder records the reader on the server: message 3's read_by gains one
        // entry.
        waitUntil { server.store.find("messages", "message_id", 3).getAsJsonArray("read_by").size() == 1 }
        // The row's title is then no longer bold.
        waitUntil { !tab(0).findViewHolderForAdapterPosition(unread)!!.itemView.findViewById<TextView>(R.id.tv_title).typeface.isBold }
        // Page 1 holds the announcements.
        messages.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        waitUntil { rows(tab(1)).any { "平台升级公告" in it } }
        clickRow(tab(1), rows(tab(1)).indexOfFirst { "平台升级公告" in it })
        val detail = next(messages) as ShopMessageDetailActivity
        waitUntil { "平台升级公告" in texts(detail) }
        assertEquals(1, server.store.find("announcements", "id", 1).getAsJsonArray("read_by").size())
    }

    @Test fun j47_pointsHistoryByKindAndTheRules() {
        login()
        val points = row(R.id.rl_integral) as MyIntegralActivity
        waitUntil { "200" in texts(points) && "注册赠送积分" in texts(points) }
        // Page 2's fragment is the one whose point_type argument is "reduce", and it is looked up
        // by that argument.
        points.findViewById<ViewPager>(R.id.view_pager).currentItem = 2
        val spent = points.supportFragmentManager.fragments.filterIsInstance<MyIntegralFragment>()
            .first { it.requireArguments().getString("point_type") == "reduce" }.requireView()
        waitUntil { "积分抵扣订单金额" in texts(spent) }
        // The spending list must not include the registration grant that the first page shows.
        assertTrue("注册赠送积分" !in texts(spent))
        points.findViewById<View>(R.id.tv_integral_rule).performClick()
        val rules = next(points) as IntegralRuleActivity
        waitUntil { "每日签到可获得5积分" in texts(rules) }
        assertTrue("积分不可提现、不可转让" in texts(rules))
    }

    @Test fun j48_collectionByTypeThenRemoveSeveral() {
        login()
        // Collects three goods through the API before the collection screen opens.
        for (id in listOf("102", "201", "501")) call("userFollowAdd", "item_id" to id, "type" to "goods")
        val mine = row(R.id.rl_collection) as MyCollectionActivity
        val list = mine.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { list.childCount == 3 }
        mine.findViewById<View>(R.id.tv_type).performClick()
        settle()
        (mine.supportFragmentManager.findFragmentByTag("收藏分类") as DialogFragment).dialog!!.findViewById<View>(R.id.rl_video).performClick()
        waitUntil { list.childCount == 1 }
        assertTrue("会计分录精讲" in rows(list)[0] && "视频" in texts(mine))
        mine.findViewById<View>(R.id.tv_type).performClick()
        settle()
        (mine.supportFragmentManager.findFragmentByTag("收藏分类") as DialogFragment).dialog!!.findViewById<View>(R.id.rl_all_collection).performClick()
        waitUntil { list.childCount == 3 }
        // Enters editing, ticks row 2, leaves editing, then enters again: the earlier tick must be
        // gone, so delete opens no confirmation.
        mine.findViewById<View>(R.id.tv_state).performClick()      // a row ticked, then editing cancelled: nothing to delete
        clickRow(list, 2, R.id.content)
        mine.findViewById<View>(R.id.tv_state).performClick()
        mine.findViewById<View>(R.id.tv_state).performClick()
        mine.findViewById<View>(R.id.tv_delete).performClick()
        settle()
        assertNull(mine.supportFragmentManager.findFragmentByTag("删除收藏"))
        clickRow(list, 0, R.id.content)
        clickRow(list, 1, R.id.content)
        // The delete button counts the ticked rows.
        assertEquals("删除(2)", mine.text(R.id.tv_delete))
        mine.findViewById<View>(R.id.tv_delete).performClick()
        settle()
        (mine.supportFragmentManager.findFragmentByTag("删除收藏") as DialogFragment).requireView().findViewById<View>(R.id.tv_confirm).performClick()
        waitUntil { list.childCount == 1 }
        // After confirming, only goods 102 is left in follows.
        assertEquals(listOf(102), server.store.t("follows").map { it.get("item_id").asInt })
    }

    @Test fun j49_eBookShelfOpensTheMiniProgram() {
        login()
        val main = mine()
        assertEquals("电子书", main.text(R.id.tv_e_book))
        main.findViewById<View>(R.id.rl_e_book).performClick()
        val wechat = shadowOf(main).nextStartedActivity
        // Opening the e-book shelf shows up as a started WXEntryActivity.
        assertEquals("com.example.zcfs.wxapi.WXEntryActivity", wechat.component!!.className)
        // The response-type extra is compared with the value the app sets; it is not interpreted.
        assertEquals(19, wechat.getIntExtra("wxapi_resp_type", 0))
    }
}
