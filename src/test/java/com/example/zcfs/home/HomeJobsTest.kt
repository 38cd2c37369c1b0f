/*
 * Checks the home jobs against the test server: the first-launch notice, the support page, every
 * home module type, the screen each link type opens, the micro page, the live strip, search with
 * its history, and hot tags. It builds on ScreenTest's helpers. home opens the home screen and
 * homeFragment reaches its page, while dialogView gives a dialog fragment's view. started(...)
 * describes the last launched screen as its class name followed by key=value extras. Comparing
 * that text against a literal checks both where a tap leads and what it passes.
 */
package com.example.zcfs.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.example.zcfs.R
import com.example.zcfs.model.entity.HomeModelBean
import com.example.zcfs.ui.activity.CourseListActivity
import com.example.zcfs.ui.activity.LinkActivity
import com.example.zcfs.ui.activity.MainActivity
import com.example.zcfs.ui.activity.MicroPageActivity
import com.example.zcfs.ui.activity.SearchCourseActivity
import com.example.zcfs.ui.activity.SupportActivity
import com.example.zcfs.ui.activity.TagListActivity
import com.example.zcfs.ui.activity.UserAgreementActivity
import com.example.zcfs.ui.fragment.FirstNoticeFragment
import com.example.zcfs.util.LinkToJump
import com.example.zcfs.util.PrefUtil
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The home jobs (J2–J9): first-launch notice, support, home page, links, micro page, lives, search, tags. */
class HomeJobsTest : ScreenTest() {

    @Test fun j2_firstLaunchNoticeOpensPoliciesDeclineClosesAgreeKeeps() {
        val first = open<MainActivity>()
        // The notice is a dialog fragment under this tag, shown while the first-notice flag is
        // still set.
        val notice = first.supportFragmentManager.findFragmentByTag("用户协议") as FirstNoticeFragment
        tap(dialogView(notice), "《隐私政策》")
        val policy = next(first) as UserAgreementActivity
        assertEquals("隐私政策", policy.findViewById<TextView>(R.id.toolbar_title).text.toString())
        assertEquals("https://www.agreement-host.example/privacy.html", shadowOf(policy.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        // Declining finishes the screen and leaves the flag set, so the next launch asks again.
        tap(dialogView(notice), "不同意")
        assertTrue(first.isFinishing)
        assertTrue(PrefUtil.getFirstNotice(app))

        val again = open<MainActivity>()
        tap(dialogView(again.supportFragmentManager.findFragmentByTag("用户协议")!!), "同意")
        assertFalse(again.isFinishing)
        // Agreeing clears the flag, and a third launch shows no notice.
        assertFalse(PrefUtil.getFirstNotice(app))
        assertNull(open<MainActivity>().supportFragmentManager.findFragmentByTag("用户协议"))
    }

    @Test fun j3_supportButtonOpensSupportPage() {
        val m = home()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the button shows a second after the page loads
        tap(m, "技术支持")
        val support = next(m) as SupportActivity
        assertTrue("技术支持" in texts(support))
        assertEquals("https://m.support.example", shadowOf(support.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test fun j4_homeShowsEveryModuleType() {
        val m = home()
        val shown = texts(m)
        // search bar, nav icons, text tabs, course / live / package / image / news / e-book modules with their items
        for (t in listOf("搜索课程", "直播", "名师", "题库", "学习计划", "关于我们", "精品课程", "会计分录精讲", "直播课", "初级会计直播串讲", "超值套餐", "会计全科套餐",
                "推荐", "会员专区", "最新资讯", "2024年初级会计考试报名时间公布", "电子书", "会计入门100问"))
            // The message lists every text on screen, so a failure shows what was there instead.
            assertTrue("$t in $shown", t in shown)
        val rv = homeFragment(m).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val types = (0 until rv.adapter!!.itemCount).map { rv.adapter!!.getItemViewType(it) }
        // The adapter's item types in order must match this list exactly, so adding, dropping or
        // reordering a module fails here.
        assertEquals(listOf(1, 2, 3, 3, 4, 4, 5, 8, 6, 7, 9, 10, 12), types)
        // The rich-text module renders its HTML through loadData.
        assertTrue(shadowOf(rv.findViewById<WebView>(R.id.web_home)).lastLoadData.data.contains("学无止境"))
        tap(m, "会计分录精讲")
        // startsWith is used because more extras follow the id.
        assertTrue(started(m).startsWith("VideoCourseActivity id=V1002"))
        tap(m, "查看更多") // on the courses module
        assertEquals("CateCourseActivity", started(m))
    }

    @Test fun j5_eachLinkTypeReachesItsScreen() {
        // The login is needed by the score link below, which carries the user's token.
        login()
        val m = home()
        tap(m, "名师") // a home navigation icon
        assertEquals("TeacherListActivity", started(m))
        val links = mapOf(
            """{"menu_type":"goods","goods_type":5,"goods_sn":"S5001"}""" to "ClassDetailActivity id=S5001 title=null",
            """{"menu_type":"artcate","item_id":1,"link_title":"考试资讯"}""" to "InformationListActivity id=1 title=考试资讯",
            """{"menu_type":"micro_page","item_id":1}""" to "MicroPageActivity link=1",
            """{"menu_type":"course_category","item_id":11}""" to "ClassRankActivity cate_id=11",
            """{"menu_type":"article","item_id":3}""" to "InformationDetailActivity id=3",
            """{"menu_type":"bank","id":1,"subject_id":2}""" to "MainActivity type=2",
            """{"menu_type":"routine","path":"pages/index"}""" to "WXEntryActivity wxapi_resp_transaction=null wxapi_resp_type=19",
            """{"menu_type":"function_page","link_type":"home"}""" to "MainActivity type=0",
            """{"menu_type":"function_page","link_type":"course"}""" to "CateCourseActivity",
            """{"menu_type":"function_page","link_type":"package"}""" to "PackageListActivity",
            """{"menu_type":"function_page","link_type":"live"}""" to "LiveListActivity",
            """{"menu_type":"function_page","link_type":"news"}""" to "MainActivity type=3",
            """{"menu_type":"function_page","link_type":"teachers"}""" to "TeacherListActivity",
            """{"menu_type":"function_page","link_type":"vip"}""" to "VipActivity",
            """{"menu_type":"function_page","link_type":"about"}""" to "AboutUsActivity",
            """{"menu_type":"function_page","link_type":"member"}""" to "MainActivity type=4",
            """{"menu_type":"function_page","link_type":"bank"}""" to "MainActivity type=2")
        // Each link is parsed into a HomeModelBean and jumped to in map order. The JSON is the
        // failure message, so a mismatch names the link.
        for ((json, screen) in links) {
            LinkToJump.toJump(0, Gson().fromJson(json, HomeModelBean::class.java), m)
            assertEquals(json, screen, started(m))
        }
        // The question-bank link stores its id and subject_id as the selected certificate and
        // subject.
        assertEquals(1, PrefUtil.getCerId(app))
        assertEquals(2, PrefUtil.getSubjectId(app))
        LinkToJump.toJump(0, Gson().fromJson("""{"menu_type":"function_page","link_type":"score"}""", HomeModelBean::class.java), m)
        assertTrue(started(m).startsWith("LinkActivity link=https://score-service.example/wechat/score?source_type=Android&token=token-13800138000"))
        // a web page, whose buttons call the page's "control" interface with a link of their own
        LinkToJump.toJump(0, Gson().fromJson("""{"menu_type":"link","title":"活动页","link":"${server.baseUrl()}/h5/activity"}""", HomeModelBean::class.java), m)
        val page = next(m) as LinkActivity
        val web = shadowOf(page.findViewById<WebView>(R.id.web_view))
        assertEquals("${server.baseUrl()}/h5/activity", web.lastLoadedUrl)
        (web.getJavascriptInterface("control") as LinkActivity.JsInterface).goAdPage("""{"menu_type":"artcate","id":2,"title":"学习方法"}""")
        assertEquals("InformationListActivity id=2 title=学习方法", started(page))
    }

    @Test fun j6_bannerOpensMicroPageBuiltLikeHome() {
        val m = home()
        val banner = homeFragment(m).requireView().findViewById<ViewGroup>(R.id.banner_home)
        // The banner's pager is its ViewPager child; the page lying one pager width to the right
        // is the second banner.
        val pager = (0 until banner.childCount).map(banner::getChildAt).first { it is ViewPager } as ViewPager
        (0 until pager.childCount).map(pager::getChildAt).first { it.left == pager.width }.performClick() // the second banner
        val micro = next(m) as MicroPageActivity
        waitUntil { "专题课程" in texts(micro) }
        assertTrue(texts(micro).containsAll(listOf("初级会计实务系列课", "经济法基础精讲", "会计全科套餐")))
        tap(micro, "经济法基础精讲")
        assertEquals("ClassDetailActivity id=S5002 title=经济法基础精讲", started(micro))
        // Scrolling binds the lower modules, and the news module appears only once bound.
        micro.findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(2)
        waitUntil { "新会计准则变化解读" in texts(micro) }
        tap(micro, "查看更多") // on its news module: the information tab
        assertEquals("MainActivity type=3", started(micro))
    }

    @Test fun j7_homeLiveStripListsUpcomingLives() {
        val m = home()
        val v = homeFragment(m).requireView()
        // The live strip shows only after the lives have loaded.
        waitUntil { v.findViewById<View>(R.id.rl_live).isShown }
        assertTrue(texts(v).containsAll(listOf("直播预告(6)", "初级会计直播串讲")))
        v.findViewById<View>(R.id.rl_live).performClick()
        settle(100)
        // The sheet is a child fragment of the home page's fragment, not of the activity.
        val sheet = dialogView(homeFragment(m).childFragmentManager.findFragmentByTag("直播预告")!!)
        assertTrue(texts(sheet).containsAll(listOf("(6)", "正在直播", "小班直播：一对多辅导")))
        // Scrolling to position 5 binds the last rows so their texts can be read.
        sheet.findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(5)
        settle(100)
        assertTrue(texts(sheet).containsAll(listOf("初级会计实务系列课", "第4讲 章节直播答疑", "即将直播")))
        tap(sheet, "第4讲 章节直播答疑") // a lesson of a series opens the series
        assertEquals("ClassDetailActivity id=S5001 title=null", started(m))
    }

    @Test fun j8_searchShowsSectionsMoreAndKeepsHistory() {
        val m = home()
        tap(m, "搜索课程")
        val search = next(m) as SearchCourseActivity
        assertTrue("暂无搜索记录" in texts(search))
        // Searching saves the keyword to the history that the next search screen shows.
        search.findViewById<EditText>(R.id.et_text).apply { setText("会计"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        waitUntil { "课程（3）" in texts(search) }
        assertTrue(texts(search).containsAll(listOf("会计分录精讲", "直播（2）", "中级会计直播冲刺班", "套餐（1）", "会计全科套餐", "资讯（4）", "题目（4）")))
        tap(search, "查看更多") // the first "more": articles
        val more = next(search) as CourseListActivity
        assertTrue(texts(more).containsAll(listOf("更多资讯", "新会计准则变化解读", "中级会计考试准考证打印通知")))

        // A new search screen reads the stored history.
        val again = open<SearchCourseActivity>()
        assertTrue(texts(again).containsAll(listOf("搜索历史", "会计")))
        tap(again, "会计") // the history chip searches again
        waitUntil { "课程（3）" in texts(again) }
        again.findViewById<View>(R.id.tv_delete).performClick()
        settle(100)
        // The delete asks for confirmation in a dialog under this tag, and only confirming clears
        // the history.
        dialogView(again.supportFragmentManager.findFragmentByTag("删除搜索历史")!!).findViewById<View>(R.id.tv_confirm).performClick()
        assertTrue("暂无搜索记录" in texts(again))
        // The clear persists, so a fresh search screen no longer lists the keyword.
        assertFalse("会计" in texts(open<SearchCourseActivity>()))
    }

    @Test fun j8_blankKeywordShowsToastAndSendsNothing() {
        val search = open<SearchCourseActivity>()
        // A keyword of only spaces counts as blank.
        search.findViewById<EditText>(R.id.et_text).apply { setText("   "); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast())
        settle()
        assertFalse(search.findViewById<View>(R.id.nested_result).isShown)
        // Nothing is sent and nothing is saved, so the stored history stays empty and the result
        // area stays hidden.
        assertEquals("", PrefUtil.getSearchRecord(app))
    }

    @Test fun j9_hotTagOpensEverythingUnderTheTag() {
        val search = open<SearchCourseActivity>()
        waitUntil { "Excel" in texts(search) }
        tap(search, "Excel")
        // A hot tag opens a list of everything under it, grouped by kind with counts.
        val tag = next(search) as TagListActivity
        waitUntil { "Excel快捷键大全" in texts(tag) }
        assertTrue(texts(tag).containsAll(listOf("#", "Excel", "课程（1）", "Excel数据透视表图文教程", "直播（1）", "Excel函数直播（可回放）", "资讯（1）")))
        tap(tag, "Excel快捷键大全")
        // An article under the tag opens its detail with the article id.
        assertEquals("InformationDetailActivity id=4", started(tag))
    }
}
