/*
 * Drives the information tab of the main screen and checks what each tap on it opens. Every test
 * starts from news(), so each one runs against the tab with its first page of articles already
 * loaded. The checks compare started(...) with strings such as "InformationDetailActivity id=4",
 * so a change to the ids, titles or extras the screens pass would show up here.
 */
package com.example.zcfs.news

import android.view.View
import android.webkit.WebView
import androidx.viewpager.widget.ViewPager
import com.example.zcfs.R
import com.example.zcfs.home.ScreenTest
import com.example.zcfs.ui.activity.InformationDetailActivity
import com.example.zcfs.ui.activity.InformationListActivity
import com.example.zcfs.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The news jobs (J40–J42): the information tab, a category, an article. */
class NewsJobsTest : ScreenTest() {

    /** The information tab of the main screen, its first page loaded. */
    private fun news(): MainActivity {
        val m = home()
        // Child 3 of the bottom tab bar is the information tab. The wait that follows makes sure
        // the article list has arrived before any test taps a title.
        tabs(m).getChildAt(3).performClick()
        waitUntil { "Excel快捷键大全" in texts(m) }
        return m
    }

    @Test fun j40_newsTabShowsBannerCategoriesAndArticles() {
        val m = news()
        assertTrue(texts(m).containsAll(listOf("考试资讯", "学习方法", "最新资讯", "2024年初级会计考试报名时间公布", "1520浏览", "免费公开课：如何高效记忆知识点")))
        m.findViewById<View>(R.id.iv_banner).performClick() // the banner's configured link: an article
        // The banner and the article with the title "Excel快捷键大全" open the same detail screen, one
        // with id 3 and the other with id 4.
        assertEquals("InformationDetailActivity id=3", started(m))
        tap(m, "学习方法")
        assertEquals("InformationListActivity id=2 title=学习方法", started(m))
        tap(m, "Excel快捷键大全")
        assertEquals("InformationDetailActivity id=4", started(m))
    }

    @Test fun j41_categoryShowsAllAndSubCategoryTabs() {
        val m = news()
        tap(m, "考试资讯")
        val cate = next(m) as InformationListActivity
        waitUntil { "中级会计考试准考证打印通知" in texts(cate) }
        // The category page shows its own articles and sub-category tabs. The next check shows
        // that an article from another category is left out.
        assertTrue(texts(cate).containsAll(listOf("考试资讯", "全部", "报名通知", "政策解读", "2024年初级会计考试报名时间公布", "新会计准则变化解读")))
        assertTrue("Excel快捷键大全" !in texts(cate))
        tap(cate, "政策解读")
        assertEquals(2, cate.findViewById<ViewPager>(R.id.view_pager).currentItem)
        // The ViewPager's pages live as fragments in the activity's manager. The page whose
        // "position" argument is 2 is the tab just selected, and first throws if that page has not
        // been created yet.
        val policy = cate.supportFragmentManager.fragments.first { it.arguments?.getInt("position") == 2 }.requireView()
        waitUntil { "新会计准则变化解读" in texts(policy) }
        assertTrue("2024年初级会计考试报名时间公布" !in texts(policy))
        tap(cate, "新会计准则变化解读")
        assertEquals("InformationDetailActivity id=2", started(cate))
    }

    @Test fun j42_articleShowsBodyTagsNeighboursRelatedAndShares() {
        val m = news()
        tap(m, "三个月通过初级会计的学习计划")
        val art = next(m) as InformationDetailActivity
        waitUntil { "科学安排备考时间" in texts(art) }
        assertTrue(texts(art).containsAll(listOf("三个月通过初级会计的学习计划", "2302浏览", "考试技巧", "上一篇：", "新会计准则变化解读",
                "下一篇：", "Excel快捷键大全", "相关推荐", "免费公开课：如何高效记忆知识点")))
        // The shadow lets the test read what the activity passed to loadData, because the article
        // body is not shown as a TextView.
        val web = shadowOf(art.findViewById<WebView>(R.id.web_view))
        assertTrue(web.lastLoadData.data.contains("第一个月：通读教材"))
        tap(art, "分享")
        assertEquals("LoginActivity", started(art)) // sharing needs a login
        login()
        tap(art, "分享")
        // The share sheet is a dialog fragment tagged "分享", and its QQ entry is tapped inside the
        // dialog's own view.
        tap(dialogView(art.supportFragmentManager.findFragmentByTag("分享")!!), "QQ")
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("onComplete"))
        tap(art, "考试技巧")
        assertEquals("TagListActivity id=1 title=考试技巧 type=1", started(art))
        tap(art, "免费公开课：如何高效记忆知识点") // a related article reloads in place
        // The same WebView shadow is reused here. New data in it shows that the related article
        // replaced the body in the same activity.
        waitUntil { web.lastLoadData.data.contains("思维导图") }
        assertTrue(texts(art).containsAll(listOf("免费公开课：如何高效记忆知识点", "121浏览", "免费")))
    }
}
