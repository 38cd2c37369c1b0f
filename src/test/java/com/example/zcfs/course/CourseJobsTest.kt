/*
 * Walks the course pages as a user reaches them: the series detail, video, audio and image-text
 * lessons, a package, an e-book, a shared link and the courseware copy. Each screen is built by a
 * Robolectric ActivityController and kept in screens. go starts whatever the previous screen
 * launched, and leave pauses, stops and destroys one. After leaving a lesson, tests poll the test
 * server's store with study for the record it sent. Play time passes only when the main looper's
 * clock is advanced by play, settle or waitUntil. closeScreens tears down what is left after each
 * test, newest screen first, and destroys the audio service if one was built.
 */
package com.example.zcfs.course

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.example.zcfs.AppTest
import com.example.zcfs.R
import com.example.zcfs.ui.activity.AudioCourseActivity
import com.example.zcfs.ui.activity.ClassDetailActivity
import com.example.zcfs.ui.activity.EBookDetailActivity
import com.example.zcfs.ui.activity.ImageTextCourseActivity
import com.example.zcfs.ui.activity.LoginActivity
import com.example.zcfs.ui.activity.MainActivity
import com.example.zcfs.ui.activity.PackageDetailActivity
import com.example.zcfs.ui.activity.SearchCourseActivity
import com.example.zcfs.ui.activity.ShareCourseActivity
import com.example.zcfs.ui.activity.SplashActivity
import com.example.zcfs.ui.activity.VideoCourseActivity
import com.example.zcfs.ui.service.AudioFloatService
import com.example.zcfs.util.PrefUtil
import com.example.zcfs.wxapi.WXEntryActivity
import com.google.gson.JsonObject
import com.pili.pldroid.player.widget.PLVideoTextureView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** Jobs J15–J18, J21–J23, J28 (issue 11): the course pages, from the home tab as a user reaches them. */
class CourseJobsTest : AppTest() {
    /**
     * Controllers in the order start built them; closeScreens walks the list reversed, so a screen
     * closes before the one that opened it.
     */
    private val screens = mutableListOf<ActivityController<out Activity>>()
    /**
     * Set only by the audio test once it builds the service the app asked to start.
     */
    private var background: ServiceController<AudioFloatService>? = null

    /** Leaves every screen still open (its study record goes out first) and stops the background player. */
    @After fun closeScreens() {
        // Screens already left are skipped. runCatching keeps one failing teardown from stopping
        // the rest.
        screens.reversed().forEach { if (!it.get().isDestroyed) runCatching { it.pause().stop().destroy() } }
        background?.destroy()
        settle(300)
    }

    private fun start(intent: Intent): Activity {
        // The class comes from the intent's component by reflection, so any screen the app
        // launched can be built; an intent with no component fails on !!.
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // setup() takes the activity through create, start and resume to visible, and settle then
        // lets its first requests answer.
        return Robolectric.buildActivity(cls, intent).also { screens += it }.setup().get().also { settle() }
    }

    /** The screen [from] opened last. */
    private fun go(from: Activity) = start(shadowOf(from).nextStartedActivity ?: error("nothing started"))

    /** The user leaves [a] (back, or another screen replaced it). */
    private fun leave(a: Activity) = screens.first { it.get() === a }.pause().stop().destroy().also { settle() }

    /**
     * settle(100) lets the work a click posts, such as a dialog or a request, run before the
     * caller looks.
     */
    private fun click(root: View, id: Int) = root.findViewById<View>(id).performClick().also { settle(100) }

    private fun click(a: Activity, id: Int) = click(a.window.decorView, id)

    /** The dialog fragment shown under [tag]. */
    private fun dialog(a: Activity, tag: String) =
        ((a as FragmentActivity).supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!.window!!.decorView

    /** Lets [seconds] of play time pass. */
    private fun play(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * Sets the pager page directly instead of tapping its tab title.
     */
    private fun tab(a: Activity, index: Int) { a.findViewById<ViewPager>(R.id.view_pager).currentItem = index; settle() }

    /**
     * The wait on a known course name makes sure the home data has loaded before the test taps
     * anything.
     */
    private fun home(loggedIn: Boolean = true): MainActivity {
        if (loggedIn) login()
        val main = start(Intent(app, MainActivity::class.java)) as MainActivity
        waitUntil { "会计分录精讲" in texts(main) }
        return main
    }

    /** The study record the server holds for the lesson key (goods_sn, or series#annex id). */
    private fun study(key: String): JsonObject? = server.store.t("study").firstOrNull { it["key"].asString == key }

    /** The pending order of 13800138000 for the package P6001, which holds the series S5001, paid by test code. */
    private fun payPackage() = server.store.order("20240101100000004").addProperty("order_status", 2)

    /** Plays a lesson of the series S5001: its optional registration form is asked for once ("never remind"). */
    private fun playInSeries(lesson: Activity) {
        // Clicking the banner starts playback, which brings up the registration form for this
        // series.
        click(lesson, R.id.banner)
        tap(dialog(lesson, "信息收集"), "不再提醒")
    }

    /**
     * Covers a series before and after it is owned: directory order and folding, the toast on a
     * locked item, the free trial, and the "go study" and "continue" paths from the study record.
     */
    @Test fun j15_seriesDetailDirectoryTrialGoStudyAndContinue() {
        val main = home()
        tap(main, "初级会计实务系列课")
        val series = go(main)
        waitUntil { "199" in texts(series) && "免费学习" in texts(series) }
        tab(series, 1)
        waitUntil { "第一章 会计概述" in texts(series) }
        // Taps the label that shows the current order.
        tap(series, "正序")                        // sorted the other way: the last chapter first
        waitUntil { "倒序" in texts(series) && "第二章 会计科目" in texts(series) && "第一章 会计概述" !in texts(series) }
        tap(series, "资料音频：科目速记")
        assertEquals("购买系列课后才能观看", toast())
        tap(series, "第二章 会计科目")            // folds it
        assertTrue("第一章 会计概述" in texts(series) && "资料音频：科目速记" !in texts(series))
        tap(series, "免费学习")
        val trial = go(series)
        waitUntil { "第1讲 会计概述" in texts(trial) }
        // Both screens are left so the next tap builds a fresh detail screen.
        leave(trial); leave(series)

        // Marking the order paid gives the user the series, so the reopened detail shows the owned
        // state.
        payPackage()
        tap(main, "初级会计实务系列课")
        val owned = go(main)
        waitUntil { "去学习" in texts(owned) && "第一章 会计概述" in texts(owned) }
        tap(owned, "去学习")
        val first = go(owned) as VideoCourseActivity
        waitUntil { "第1讲 会计概述" in texts(first) }
        playInSeries(first)
        // Thirty seconds of play give the lesson a position to record.
        play(30)
        leave(first); leave(owned)
        // The record only appears on the server after the lesson screen is left.
        waitUntil { study("V1003") != null }

        tap(main, "初级会计实务系列课")
        val again = go(main)
        // The detail now reads the record and names the last lesson; continuing must open it as a
        // video lesson again.
        waitUntil { "上次学到：" in texts(again) }
        assertTrue("第1讲 会计概述" in texts(again))
        tap(again, "继续学习")
        val cont = go(again)
        waitUntil { "第1讲 会计概述" in texts(cont) }
        assertEquals(VideoCourseActivity::class.java, cont.javaClass)
    }

    @Test fun j16_videoLessonPlaysDecryptedPathWithSpeedSeekNextAndStudyTime() {
        payPackage()
        val main = home()
        tap(main, "初级会计实务系列课")
        val series = go(main)
        tab(series, 1)
        waitUntil { "第1讲 会计概述" in texts(series) }
        tap(series, "第1讲 会计概述")
        val lesson = go(series)
        waitUntil { "第1讲 会计概述" in texts(lesson) }
        playInSeries(lesson)
        val player = lesson.findViewById<PLVideoTextureView>(R.id.video_texture_view)
        settle()
        assertTrue(player.isPlaying)
        assertEquals(300_000L, player.duration)     // the decrypted path names the lesson's 5 minutes

        click(lesson, R.id.rl_speed_three)
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        fun wheel(v: View): NumberPicker? = v as? NumberPicker ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { wheel(g.getChildAt(it)) } }
        // Picker index 5 gives the 2.0x speed that the label check below expects.
        wheel(picker)!!.value = 5
        tap(picker, "确定")
        assertEquals("2.0x", lesson.findViewById<TextView>(R.id.tv_speed_three).text.toString())
        play(20)
        // At 2.0x, 20 s of clock time moves the position by about 20 × 2 = 40 s, checked within 1
        // s.
        assertEquals(40.0, player.currentPosition / 1000.0, 1.0)

        // The seek bar sits somewhere inside the media controller, so a depth-first search finds
        // the first SeekBar.
        val seek = (lesson.findViewById<View>(R.id.media_controller) as ViewGroup).let { c ->
            fun bar(v: View): SeekBar? = v as? SeekBar ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { bar(g.getChildAt(it)) } }
            bar(c)!!
        }
        // Progress 500 is expected to land at 150 s, half of the 300 s lesson.
        seek.progress = 500
        // Setting progress in code does not run the drag-end callback, so it is called by hand to
        // make the player seek.
        shadowOf(seek).onSeekBarChangeListener.onStopTrackingTouch(seek)
        settle()
        assertEquals(150.0, player.currentPosition / 1000.0, 1.0)

        click(lesson, R.id.rl_speed_four)              // next lesson: the series' resource video
        val next = go(lesson)
        // Leaving the lesson sends its record: position 150 s and the series it was played in.
        leave(lesson)
        waitUntil { study("V1003") != null }
        assertEquals(150.0, study("V1003")!!["current_time"].asDouble, 1.0)
        assertEquals("S5001", study("V1003")!!["series_goods_sn"].asString)
        waitUntil { "资料视频：凭证填制演示" in texts(next) }
        click(next, R.id.banner)
        val resource = next.findViewById<PLVideoTextureView>(R.id.video_texture_view)
        settle()
        assertTrue(resource.isPlaying)
        assertEquals(300_000L, resource.duration)

        click(next, R.id.rl_speed_one)                 // back to the lesson: it resumes where it was left
        val back = go(next)
        waitUntil { "第1讲 会计概述" in texts(back) }
        click(back, R.id.banner)
        // Three seconds let the player jump back to the stored position and show its toast.
        play(3)
        assertEquals("已跳转到上次播放时间", toast())
        // The resumed position must be at least 150 000 ms, where the lesson was left.
        assertTrue(back.findViewById<PLVideoTextureView>(R.id.video_texture_view).currentPosition >= 150_000L)

        click(back, R.id.ll_directory)                 // the series' directory sheet
        tap(dialog(back, "目录"), "第2讲 会计要素（图文）")
        // An image-text entry in the directory must open the image-text lesson screen.
        assertEquals(ImageTextCourseActivity::class.java.name, shadowOf(back).nextStartedActivity.component!!.className)
    }

    @Test fun j17_audioLessonKeepsPlayingInTheBackgroundUnderTheFloatingControl() {
        // Every MediaPlayer source reports 420 000 ms, which the page shows as 07:00 (420 s = 7
        // min).
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(420_000, 0) }
        val main = home()
        tap(main, "财务经理的一天（音频）")
        val audio = go(main) as AudioCourseActivity
        // Home is paused and stopped as it would be under the lesson page.
        val home = screens.first().pause().stop()
        waitUntil { "财务经理的一天（音频）" in texts(audio) }
        click(audio, R.id.iv_play)
        play(30)
        assertEquals("07:00", audio.findViewById<TextView>(R.id.tv_end_time).text.toString())
        // Mirrors going back: the lesson pauses, home restarts and resumes, and then the lesson
        // stops and is destroyed while its audio is still playing.
        val lesson = screens.last().pause()            // back, still playing: the background player takes over
        home.restart().resume()
        lesson.stop().destroy()
        waitUntil { study("A2001") != null }
        // Robolectric records the started service without running it, so the test builds
        // AudioFloatService from the same intent.
        val service = shadowOf(app as android.app.Application).nextStartedService
        assertEquals(AudioFloatService::class.java.name, service.component!!.className)
        // startCommand(0, 1) delivers the intent with no flags and start id 1.
        background = Robolectric.buildService(AudioFloatService::class.java, service).create().startCommand(0, 1)
        play(60)

        // The service's player is read through its audioPlay field to check pause and resume.
        val player = ReflectionHelpers.getField<MediaPlayer>(background!!.get(), "audioPlay")
        assertEquals("财务经理的一天（音频）", main.findViewById<TextView>(R.id.tv_float_title).text.toString())
        click(main, R.id.tv_float_play)                // the floating control over the home screen
        assertFalse(player.isPlaying)
        click(main, R.id.tv_float_play)
        assertTrue(player.isPlaying)
        click(main, R.id.tv_float_close)
        // Closing the floating control removes its view from the home screen.
        assertNull(main.findViewById<View>(R.id.tv_float_title))
        waitUntil { study("A2001")!!["current_time"].asInt > 30 }
        assertEquals(90.0, study("A2001")!!["current_time"].asDouble, 2.0)  // 30 s on the page, 60 s in the background
        // Closing also makes the service stop itself.
        assertTrue(shadowOf(background!!.get()).isStoppedBySelf)
    }

    @Test fun j18_imageTextLessonShowsTrialTextAndRecordsReadingTime() {
        val main = home()
        tap(main, "Excel数据透视表图文教程")
        val lesson = go(main) as ImageTextCourseActivity
        waitUntil { "预计阅读时长： 5分钟" in texts(lesson) }
        val web = lesson.findViewById<WebView>(R.id.web_view)
        // The lesson body goes in through loadData, and the trial shows only the first step.
        val page = shadowOf(web).lastLoadData.data
        assertTrue(page.contains("第一步") && !page.contains("第二步"))
        // The pay bar stays visible while only the trial text is shown.
        assertTrue(lesson.findViewById<View>(R.id.ll_pay).isShown)
        Thread.sleep(1100)                              // reading time is wall-clock time
        leave(lesson)
        waitUntil { study("T4001") != null }
        // At least one second of reading must be recorded.
        assertTrue(study("T4001")!!["study_time"].asInt >= 1)
    }

    @Test fun j21_packageShowsPendingOrderAndItsCourses() {
        val main = home()
        tap(main, "会计全科套餐")
        val pack = go(main) as PackageDetailActivity
        // Opening the package with an unpaid order shows the pay dialog under this tag; it is
        // dismissed before the tabs are used.
        waitUntil { "会计全科套餐" in texts(pack) && pack.supportFragmentManager.findFragmentByTag("支付订单") != null }
        (pack.supportFragmentManager.findFragmentByTag("支付订单") as DialogFragment).dismiss()
        tab(pack, 1)
        // The course tab counts the package's three courses.
        waitUntil { "共3门课程" in texts(pack) }
        assertTrue(texts(pack).containsAll(listOf("初级会计实务系列课", "经济法基础精讲", "会计分录精讲")))
        tap(pack, "经济法基础精讲")
        val course = go(pack)
        assertEquals(ClassDetailActivity::class.java, course.javaClass)
        waitUntil { "经济法核心考点" in texts(course) }
    }

    @Test fun j22_eBookDirectoryShelfAndShare() {
        val main = home()
        tap(main, "Excel效率手册")
        val book = go(main) as EBookDetailActivity
        waitUntil { "张老师" in texts(book) && "加入书架" in texts(book) }
        click(book, R.id.ll_add)
        waitUntil { "已加入" in texts(book) }
        // Adding to the shelf writes a follows row of type ebook for item 1002.
        assertTrue(server.store.t("follows").any { it["type"].asString == "ebook" && it["item_id"].asInt == 1002 })
        tab(book, 1)
        waitUntil { "第二章 常用函数" in texts(book) }
        tap(book, "第二章 常用函数")                 // read it in the mini program
        assertEquals(WXEntryActivity::class.java.name, shadowOf(book).nextStartedActivity.component!!.className)
        click(book, R.id.ll_share)
        click(dialog(book, "分享"), R.id.ll_qq)
        // Sharing to QQ raises the goods' share_num to 1. The safe call allows for the field being
        // absent before the first share.
        waitUntil { server.store.goods("E1002")["share_num"]?.asInt == 1 }
    }

    @Test fun j23_sharedLessonNotSoldAloneOffersItsSeries() {
        // With the first-open flag off, the splash goes on to the main screen instead of the
        // guide.
        PrefUtil.setFirstOpen(app, false)
        // A share link for a series lesson whose parameters mark it as not sold alone.
        val link = Uri.parse("zcfs://open?open_type=2&goods_type=1&goods_sn=V1003&parent_id=S5001&is_resources=0&directory_id=0&is_alone=0&lib_type=1")
        val splash = start(Intent(Intent.ACTION_VIEW, link, app, SplashActivity::class.java))
        // The splash launches the next screen after a delay; peeking polls without taking the
        // intent that go reads next.
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val main = go(splash)
        // The main screen passes the link on to the share page.
        val share = go(main)
        assertEquals(ShareCourseActivity::class.java, share.javaClass)
        waitUntil { "初级会计实务系列课" in texts(share) }
        assertTrue("该课程未开通单独售卖，请从以下相关系列课进行选购" in texts(share))
        tap(share, "初级会计实务系列课")
        assertEquals(ClassDetailActivity::class.java, go(share).javaClass)
    }

    @Test fun j28_coursewareAddressIsCopied() {
        payPackage()                                    // the package holds 会计分录精讲
        val main = home()
        tap(main, "会计分录精讲")
        val course = go(main)
        waitUntil { "课程资料下载" in texts(course) }
        tap(course, "课程资料下载")
        assertEquals("课件地址已复制到剪切板", toast())
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The copied text is the test server's base URL followed by the courseware path.
        assertEquals(server.baseUrl() + "/static/blue.png", clip.getItemAt(0).text.toString())
    }

    @Test fun playingWhileLoggedOutLeadsToLogin() {
        val main = home(loggedIn = false)
        tap(main, "会计基础入门（免费）")
        val course = go(main)
        waitUntil { "零基础也能听懂的会计入门课" in texts(course) }
        click(course, R.id.banner)
        // Without a login, starting playback sends the user to the login screen instead.
        assertEquals(LoginActivity::class.java.name, shadowOf(course).nextStartedActivity.component!!.className)
    }

    @Test fun mustBuyLessonWithoutTrialShowsTheToast() {
        val main = home()
        main.findViewById<View>(R.id.rl_search).performClick()
        val search = go(main) as SearchCourseActivity
        // The search action on the keyboard runs the search, as pressing search would.
        search.findViewById<EditText>(R.id.et_text).apply { setText("税务筹划") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { "税务筹划实务" in texts(search) }
        tap(search, "税务筹划实务")
        val course = go(search)
        waitUntil { "购买后观看的付费课" in texts(course) }
        click(course, R.id.banner)
        assertEquals("该课程需要购买后才能观看", toast())
        // A course that must be bought and offers no trial shows the toast and never starts the
        // player.
        assertFalse(course.findViewById<PLVideoTextureView>(R.id.video_texture_view).isPlaying)
    }
}
